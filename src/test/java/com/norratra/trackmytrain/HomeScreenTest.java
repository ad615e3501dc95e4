/*
 * Drives the home screen through Robolectric: each test builds a fresh HomeActivity with home()
 * after database() has run Screen.firstStart, acts on its views or drawer menu, then checks the
 * next started Intent, dialogs, snackbars or stored preferences. Preferences written before home()
 * is called shape what the activity does on creation, such as history, rating counters, the exit
 * message, language and tower lookups. Several tests follow the Intent the home screen starts into
 * TrainBetweenStationsActivity and on to TrainStatusActivity. Those tests idle the main Looper or
 * wait on Screen.settle between steps, because filtering, loading and dialogs finish
 * asynchronously.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.util.Views.CustomAutoCompleteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Runs before every test so each starts from the prepared first-start state; tests that write
     * preferences do so after this and before building the activity.
     */
    @Before
    public void database() throws Exception {
        Screen.firstStart();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and anything it
     * reads on creation are ready when it is returned.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void stationSuggestionsComeFromTheDatabase() {
        HomeActivity activity = home();
        CustomAutoCompleteView src = activity.findViewById(R.id.src);
        // The adapter must be Filterable for the cast below; filtering it directly avoids typing
        // into the view.
        ListAdapter adapter = src.getAdapter();
        ((android.widget.Filterable) adapter).getFilter().filter("Delhi");
        // Filtering publishes its results through the main Looper, so the looper is idled before
        // the adapter's rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are joined into one string so a failing assertion prints every suggestion.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(adapter.getItem(i)).append('\n');
        }
        assertTrue(rows.toString(), rows.toString().contains("New Delhi") && rows.toString().contains("NDLS"));
        // Suggestions are capped, so even a query as common as Delhi yields at most six rows.
        assertTrue(adapter.getCount() <= 6);
    }

    @Test
    public void searchListsTrainsBetweenTwoStations() throws Exception {
        HomeActivity activity = home();
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("Mumbai Central");
        // Setting only the station names fills the code fields, so the codes are checked before
        // any search runs.
        assertEquals("NDLS", ((TextView) activity.findViewById(R.id.srccode)).getText().toString());
        assertEquals("MMCT", ((TextView) activity.findViewById(R.id.destcode)).getText().toString());
        // searchtr has a click-handler signature, so any view can be passed to it.
        activity.searchtr(activity.findViewById(R.id.src));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainBetweenStationsActivity.class.getName(), intent.getComponent().getClassName());
        // The search stores its source name under prevsrc for later starts.
        assertEquals("New Delhi", TrainUtils.getStringPref(activity, "prevsrc"));

        // The captured Intent is fed to a new activity so the results screen gets exactly the
        // extras the home screen sent.
        TrainBetweenStationsActivity results =
                Robolectric.buildActivity(TrainBetweenStationsActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.results);
        // Results load in the background, so the list is read only once it has child rows.
        Screen.settle(() -> list.getChildCount() > 0);
        String shown = Screen.text(list);
        assertTrue(shown, shown.contains("12952"));
        // Only clickable rows that mention 12952 are tapped, which skips any non-clickable row
        // sharing that text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screen.text(row).contains("12952") && row.isClickable()) {
                row.performClick();
            }
        }
        Intent train = shadowOf(results).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("12952", train.getStringExtra("trno"));
    }

    @Test
    public void searchRefusesAnEmptyOrIdenticalPair() throws Exception {
        HomeActivity activity = home();
        // With both fields empty, the search is refused with details_wrong once the looper has
        // shown the snackbar.
        activity.searchtr(activity.findViewById(R.id.src));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.details_wrong), snackbar(activity));
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("New Delhi");
        activity.searchtr(activity.findViewById(R.id.src));
        // the first snackbar makes way for the second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.same_stations), snackbar(activity));
        // Neither refused search may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentTrainOpensItsRunningStatus() {
        // History is stored comma-separated; the list shows entries in reverse of the stored
        // order, so 12302, stored last, comes first.
        TrainUtils.putStringPref(RuntimeEnvironment.getApplication(), "history", "12951    Mumbai Rajdhani Express,12302    Howrah Rajdhani Express");
        HomeActivity activity = home();
        View his = activity.findViewById(R.id.his);
        String shown = Screen.text(his);
        assertTrue(shown, shown.startsWith("12302"));
        ((android.view.ViewGroup) his).getChildAt(0).findViewById(R.id.st).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12302", intent.getStringExtra("trno"));

        View second = ((android.view.ViewGroup) his).getChildAt(1).findViewById(R.id.st);
        // A horizontal drag on the second row, from x 10 to x 400 over 40 ms, acts as a swipe
        // rather than a tap.
        long t = android.os.SystemClock.uptimeMillis();
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 200, 12, 0));
        second.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 400, 14, 0));
        // After the swipe's animation time, the row is hidden and no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, ((android.view.ViewGroup) his).getChildAt(1).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static String snackbar(HomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void swapAndClearMoveTheStations() {
        HomeActivity activity = home();
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("Mumbai Central");
        // The swap control is found by its content description, which must contain Swap.
        java.util.ArrayList<View> swap = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(swap, "Swap", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Swapping moves the names and their codes together, so NDLS and MMCT trade places.
        swap.get(0).performClick();
        assertEquals("MMCT", ((TextView) activity.findViewById(R.id.srccode)).getText().toString());
        assertEquals("NDLS", ((TextView) activity.findViewById(R.id.destcode)).getText().toString());
        // Clearing the source empties its field and hides its code view.
        activity.findViewById(R.id.srcclear).performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.src)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.srccode).getVisibility());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        HomeActivity activity = home();
        // Each pair is a public handler name on HomeActivity and the activity it must start; chart
        // and web both lead to WebActivity.
        Object[][] shortcuts = {
                {"ls", LiveStationActivity.class}, {"nearby", NearByStationActivity.class},
                {"fav", FavouritesActivity.class}, {"pnr", PnrActivity.class},
                {"seatcheck", SeatAvailabilityActivity.class}, {"explore", ExploreActivity.class},
                {"findtrs", TrainSearchActivity.class}, {"chart", WebActivity.class},
                {"alarm", com.norratra.trackmytrain.Alarm.AlarmActivity.class},
                {"web", WebActivity.class}, {"complaint", RailmadadComplaintActivity.class}};
        for (Object[] shortcut : shortcuts) {
            // Handlers are looked up by name with a single View parameter, so renaming one or
            // changing its signature throws NoSuchMethodException here.
            HomeActivity.class.getMethod((String) shortcut[0], View.class).invoke(activity, activity.findViewById(R.id.src));
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop sees
            // only what its own handler started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals((String) shortcut[0], ((Class<?>) shortcut[1]).getName(), intent.getComponent().getClassName());
        }
        java.util.ArrayList<View> menu = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Opening the drawer through its Menu control sets drawerOpen.
        menu.get(0).performClick();
        assertTrue(activity.drawerOpen);
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav))
                .getMenu().performIdentifierAction(R.id.nav_sett, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeToggleSwitchesToNightAndRestarts() {
        HomeActivity activity = home();
        java.util.ArrayList<View> theme = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(theme, "Theme", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // From the default day mode, the toggle switches the global mode to night and finishes the
        // activity so it is recreated.
        theme.get(0).performClick();
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES,
                androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.isFinishing());
        // The global night mode is put back to day so later tests start from it.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void ratingDialogRatesOnTheStore() {
        // The rating prompt reads awesome_app_rate; an install time ten days back (10 × 86,400,000
        // ms) and nine launches make it show on this start.
        android.content.SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("awesome_app_rate", 0);
        rate.edit().putLong("timestamp", System.currentTimeMillis() - 10L * 86400000L).putInt("launch_times", 9).commit();
        HomeActivity activity = home();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog stars = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(stars.isShowing());
        // The dialog's RatingBar is found by type because it has no id in this test; five stars
        // are set before accepting.
        find(stars.getWindow().getDecorView(), android.widget.RatingBar.class).setRating(5);
        stars.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting five stars leads to a second dialog whose text contains rate_text.
        androidx.appcompat.app.AlertDialog store = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(store.getWindow().getDecorView()),
                Screen.text(store.getWindow().getDecorView()).contains(activity.getString(R.string.rate_text)));
        store.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        // Accepting the store dialog opens the market URI for this package and records rated as
        // yes.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals("yes", TrainUtils.getStringPref(activity, "rated"));
    }

    /**
     * Depth-first search for the first view of the given type; the root itself counts, and null
     * comes back when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backKeyShowsTheExitMessageOnceThenLeaves() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With msg_out_count 1, opens 6 and a msg_out text, the first back press shows the message
        // instead of closing.
        TrainUtils.putIntPref(1, context, "msg_out_count");
        TrainUtils.putStringPref(context, "msg_out", "Thanks for travelling with us");
        TrainUtils.putIntPref(6, context, "opens");
        HomeActivity activity = home();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog message = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(message.getWindow().getDecorView()).contains("Thanks for travelling with us"));
        assertTrue(!activity.isFinishing());
        // A second back press closes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The tall screen qualifier lets the list lay out every result row at once, so the text check
     * sees the whole list.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void oneEndedSearchListsEveryTrainFromThereAndFiltersByDate() throws Exception {
        // An empty destcode asks for every train leaving NDLS; 12951 must not be among them.
        Intent intent = new Intent().putExtra("srccode", "NDLS").putExtra("src", "New Delhi").putExtra("destcode", "");
        TrainBetweenStationsActivity results =
                Robolectric.buildActivity(TrainBetweenStationsActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.results);
        Screen.settle(() -> list.getChildCount() > 0);
        String all = Screen.text(list);
        assertTrue(all, all.contains("12002") && all.contains("12302") && all.contains("12952") && !all.contains("12951"));

        results.findViewById(R.id.datebtn).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Steps forward a day at a time from today to the next Saturday, or stays on today if it
        // already is one.
        java.util.Calendar saturday = java.util.Calendar.getInstance();
        while (saturday.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SATURDAY) {
            saturday.add(java.util.Calendar.DAY_OF_YEAR, 1);
        }
        picker.updateDate(saturday.get(java.util.Calendar.YEAR), saturday.get(java.util.Calendar.MONTH),
                saturday.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The list is read again only after it has dropped 12302; it must still hold 12002 and
        // 12952.
        Screen.settle(() -> !Screen.text(list).contains("12302"));
        String saturdays = Screen.text(list);
        assertTrue(saturdays, saturdays.contains("12002") && saturdays.contains("12952") && !saturdays.contains("12302"));
        // The date button then shows the chosen day, starting with Sat.
        assertTrue(((TextView) results.findViewById(R.id.datebtn)).getText().toString().startsWith("Sat"));
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCheckTheTimetable() throws Exception {
        // With dbupdt set to the current timetable, the update check reports using_latest_tt.
        TrainUtils.putStringPref(RuntimeEnvironment.getApplication(), "dbupdt", "Timetable of 01-Dec-2026");
        HomeActivity activity = home();
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav)).getMenu();
        // Each drawer item id is paired with the data URI its started Intent must carry.
        Object[][] links = {{R.id.nav_follow, test.ApiConfig.followUrl}, {R.id.nav_jointelegram, test.ApiConfig.telegramUrl},
                {R.id.nav_feedback, test.ApiConfig.feedbackUrl}, {R.id.nav_rate, "market://details?id=" + activity.getPackageName()}};
        for (Object[] link : links) {
            menu.performIdentifierAction((Integer) link[0], 0);
            assertEquals(link[1], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        menu.performIdentifierAction(R.id.nav_share, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains(test.ApiConfig.shareUrl));
        menu.performIdentifierAction(R.id.nav_mail, 0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail item may wrap its Intent in a chooser, so the inner Intent is taken from
        // EXTRA_INTENT when present.
        Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT) != null ? (Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT) : mail;
        // The address is URI-encoded, so the expected prefix encodes it the same way.
        assertTrue(inner.getDataString(), inner.getDataString().startsWith("mailto:" + android.net.Uri.encode(test.ApiConfig.supportEmail)));

        menu.performIdentifierAction(R.id.nav_updatett, 0);
        String latest = activity.getString(R.string.using_latest_tt);
        Screen.settle(() -> Screen.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(latest));
        assertTrue(Screen.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(latest));
    }

    @Test
    public void indianNetworkFetchesTowersAndOtherNetworksAreTurnedAway() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        // Operator 40410 is read as country code 404 and network 10, which names the ftower404_10
        // flag and the 404_10.db file.
        shadowOf(tm).setNetworkOperator("40410");
        HomeActivity home = home();
        Screen.settle(() -> TrainUtils.getStringPref(context, "ftower404_10") != null);
        assertEquals("done", TrainUtils.getStringPref(context, "ftower404_10"));
        assertTrue(new java.io.File(context.getDir("filesdir", 0), "404_10.db").length() > 0);
        // No warning dialog is shown for this operator.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // A second activity started under operator 310260 is turned away with a warning, and
        // confirming it finishes that activity.
        shadowOf(tm).setNetworkOperator("310260");
        HomeActivity abroad = home();
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(warning.getWindow().getDecorView()).contains("only by Indian Railway Users"));
        ((androidx.appcompat.app.AlertDialog) warning).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(abroad.isFinishing());
    }

    @Test
    public void changingTheLanguageShowsStationNamesInIt() throws Exception {
        // prevsrc holds the English name first, so the test can see it rewritten in the new
        // language.
        TrainUtils.putStringPref(RuntimeEnvironment.getApplication(), "prevsrc", "New Delhi");
        HomeActivity activity = home();
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav)).getMenu()
                .performIdentifierAction(R.id.nav_changelang, 0);
        android.widget.ListView languages = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // The item at position 1 selects Hindi, stored as lang hi; the switch also starts an
        // activity, which the wait checks for.
        languages.performItemClick(languages, 1, 1);
        Screen.settle(() -> "hi".equals(TrainUtils.getStringPref(activity, "lang")) && shadowOf(activity).peekNextStartedActivity() != null);
        // prevsrc is rewritten to the new language rather than cleared.
        assertEquals("\u0928\u0908 \u0926\u093f\u0932\u094d\u0932\u0940", TrainUtils.getStringPref(activity, "prevsrc"));

        // A fresh home screen shows the stored translated name while the station code stays NDLS.
        HomeActivity hindi = home();
        assertEquals("\u0928\u0908 \u0926\u093f\u0932\u094d\u0932\u0940", ((TextView) hindi.findViewById(R.id.src)).getText().toString());
        assertEquals("NDLS", ((TextView) hindi.findViewById(R.id.srccode)).getText().toString());
    }
}
