/*
 * Checks the settings screen against the preferences and system services it drives: switches,
 * alarm tone, theme, language, clearing history and data, timetable update and the app-update
 * download. Tests open SettingsActivity with open(), press a row by its visible text with click,
 * and answer a list dialog with choose, which searches the latest dialog's window for its
 * ListView. Outcomes are read back through TrainUtils preferences or through Robolectric shadows
 * of the activity, dialogs, toasts, notifications, the activity manager and the download manager.
 * Tests that touch the timetable or station names install the database first with installDatabase.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import test.ConfirmDialog;
import test.DatabaseHelper;
import test.DatabaseFile;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The database as a first start leaves it. */
    private void installDatabase() throws Exception {
        // The same first-start state as Screen.firstStart, without setting http.agent.
        new DatabaseHelper(context).copyDatabaseFromAssets();
        new DatabaseFile(context, "app.bin").write("");
    }

    /** Clicks the view showing {@code text}. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // performClick returns false when no click listener is attached, so a row that shows the
        // text but does nothing also fails.
        assertTrue("no view " + text, view != null && view.performClick());
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence matches a plain string; the
        // search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView list(View view) {
        // Returns the first ListView found depth-first, or null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks {@code item} in the single-choice list of the dialog on screen. */
    private static void choose(String item) {
        ListView items = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each adapter item is read as a CharSequence; the matching one is clicked with its
            // position as both position and id.
            if (item.contentEquals((CharSequence) items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static String dialogText() {
        return Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void switchesStoreTheirPreferences() {
        SettingsActivity settings = open();
        // On a fresh install the ampm switch starts checked and the gps switch unchecked.
        assertTrue(settings.amPmSwitch.isChecked());
        assertTrue(!settings.gpsSwitch.isChecked());

        settings.amPmSwitch.performClick();
        settings.gpsSwitch.performClick();
        // Clicking a switch from its starting state stores "yes" under its key.
        assertEquals("yes", TrainUtils.getStringPref(context, "ampm"));
        assertEquals("yes", TrainUtils.getStringPref(context, "gpsoptimised"));

        settings.gpsSwitch.performClick();
        // Turning gps back off removes the key, so the read returns null.
        assertNull(TrainUtils.getStringPref(context, "gpsoptimised"));
        // The ampm switch starts checked and clicking it stored "yes", so a newly opened screen
        // showing it unchecked proves the value is read back.
        assertTrue(!open().amPmSwitch.isChecked());
    }

    @Test
    public void alarmToneComesFromTheRingtonePicker() {
        SettingsActivity settings = open();
        click(settings, "Alarm Tone");
        choose("Choose Other");

        // getNextStartedActivityForResult keeps the request code, so receiveResult can hand the
        // picked tone back to the activity.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), TrainUtils.getStringPref(context, "alarm_tone"));

        click(settings, "Alarm Tone");
        choose("System Alarm Tone");
        // Choosing the system tone removes the stored tone.
        assertNull(TrainUtils.getStringPref(context, "alarm_tone"));
    }

    @Test
    public void themeChoiceIsStoredAndApplied() {
        SettingsActivity settings = open();
        click(settings, "Theme");
        choose(settings.getString(R.string.dark_mode));

        // Dark mode is stored as theme 2 and applied as MODE_NIGHT_YES, and the screen starts
        // itself again so the change shows.
        assertEquals(2, TrainUtils.getIntPref(context, "theme"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChoiceTranslatesAndRestartsAtHome() throws Exception {
        // The database is needed because the stored source station name is rewritten in the chosen
        // language.
        installDatabase();
        TrainUtils.putStringPref(context, "prevsrc", "New Delhi");
        SettingsActivity settings = open();
        click(settings, "Language");
        choose("Hindi");
        // The change finishes off the main thread; peek leaves the intent queued for the read
        // below.
        Screen.settle(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("hi", TrainUtils.getStringPref(context, "lang"));
        assertEquals("नई दिल्ली", TrainUtils.getStringPref(context, "prevsrc"));
    }

    @Test
    public void clearHistoryAndClearData() {
        TrainUtils.putStringPref(context, "history", "12951    Mumbai Rajdhani Express");
        TrainUtils.putStringPref(context, "prevsrc", "New Delhi");
        SettingsActivity settings = open();
        click(settings, "Clear Search History");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handler and its toast before the preferences are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(TrainUtils.getStringPref(context, "history"));
        assertNull(TrainUtils.getStringPref(context, "prevsrc"));
        assertEquals("History cleared!", ShadowToast.getTextOfLatestToast());

        click(settings, "Clear App Data");
        assertTrue(dialogText().contains("Do You want to Clear App Data?"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The clear goes through ActivityManager, whose shadow records the call instead of wiping
        // the test's data.
        assertTrue(shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    /** An old timetable is replaced and the user notified; a current one is reported as such. */
    @Test
    public void timetableUpdate() throws Exception {
        installDatabase();
        // An old timetable label is stored so that the update replaces it with R.string.dbupdt.
        TrainUtils.putStringPref(context, "dbupdt", "Timetable of 01-Jan-2025");
        SettingsActivity settings = open();
        click(settings, "Update Time Table");
        assertTrue(dialogText(), dialogText().contains(settings.getString(R.string.checking_timetable)));
        // Waits until the stored label changes, which marks the end of the update.
        Screen.settle(() -> !"Timetable of 01-Jan-2025".equals(TrainUtils.getStringPref(context, "dbupdt")));

        assertEquals(settings.getString(R.string.dbupdt), TrainUtils.getStringPref(context, "dbupdt"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The user is told through a notification; the first one posted is read.
        assertEquals("Latest Time Table Updated Successfully",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());

        // A second check, now with the current label stored, must end with the using_latest_tt
        // text in the dialog.
        click(settings, "Update Time Table");
        String latest = settings.getString(R.string.using_latest_tt);
        Screen.settle(() -> dialogText().contains(latest));
        assertTrue(dialogText(), dialogText().contains(latest));
    }

    @Test
    public void oldVersionIsOfferedTheDirectUpdate() throws Exception {
        // A versionCode of 1 makes the installed app older than the one on offer.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 1;
        SettingsActivity settings = open();
        click(settings, "Check for App Update");
        // The version check runs off the main thread, and a ConfirmDialog appears only once it
        // finds a newer version.
        Screen.settle(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        ConfirmDialog update = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("You are using old version of this App."));
        assertEquals("Update Directly", update.positiveButton.getText().toString());
        update.positiveButton.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        // The link extra tells AppUpdateActivity what to download.
        assertEquals("https://api.service.example/download/app.apk", next.getStringExtra("link"));

        AppUpdateActivity download = Robolectric.buildActivity(AppUpdateActivity.class, next).setup().get();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // AppUpdateActivity queues the link with DownloadManager as soon as it starts.
        assertEquals(Uri.parse(next.getStringExtra("link")), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        // The completion broadcast uses id 0, which this test takes as the id of the queued
        // request.
        download.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialogText(), dialogText().contains("Latest Update apk Downloaded Successfully!"));
        // After the download the screen lists install steps, including opening a file manager.
        String steps = Screen.text(download.getWindow().getDecorView());
        assertTrue(steps, steps.contains("Open File Manager"));
    }
}
