/*
 * Exercises TrainStatusActivity's live running status and DelayCalculator's arithmetic under
 * Robolectric. Tests open the screen with a train number, and optionally a live_date. They wait
 * until the delay chip changes and the fetching flag drops, then drive the modes (internet, cell
 * tower, GPS), dialogs and menus. They read text views, public fields such as notifyText and
 * distanceKms, stored preferences, and started intents or services. runningTrain picks, from the
 * India-time clock, a train of the data set that is on its way at that moment, so the live
 * assertions can hold at any hour.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvefen.UpdateService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowDialog;

import test.ApiConfig;
import test.DelayCalculator;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class TrainStatusTest {

    /**
     * The application, set before each test and shared by the helpers that build intents and read
     * preferences.
     */
    private Application context;

    @Before
    public void firstStart() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Screen.firstStart();
        // Robolectric reports no memory at all; the app's load analytics divide by the total.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB available, so the total is nonzero and the available share comes
        // to a quarter.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Passes only the train number, so the screen chooses the run date itself.
     */
    private TrainStatusActivity open(String trno) {
        Intent intent = new Intent(context, TrainStatusActivity.class).putExtra("trno", trno);
        return Robolectric.buildActivity(TrainStatusActivity.class, intent).setup().get();
    }

    /**
     * A train of the data set on its way now (India time) as {number, start date as the screen takes
     * it, terminus code, terminus name}.
     */
    private static String[] runningTrain() {
        // The clock is read in India time, because the train choice depends on the hour there, not
        // in the JVM's zone.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        String[] train;
        // The minutes since midnight select the train. At 06:30 the value is 390, under 480, so
        // yesterday's 12951 is taken. At 15:00 it is 900, which falls in [840, 1050) and gives
        // 12933.
        if (minute < 8 * 60) {
            // Before 08:00 the night run that started the previous day is the one still moving, so
            // the date is moved back a day.
            now.add(Calendar.DAY_OF_MONTH, -1);
            train = new String[]{"12951", null, "NDLS", "New Delhi"};
        } else if (minute < 14 * 60) {
            train = new String[]{"12002", null, "RKMP", "Rani Kamlapati"};
        } else if (minute < 17 * 60 + 30) {
            train = new String[]{"12933", null, "ADI", "Ahmedabad Junction"};
        } else {
            train = new String[]{"12951", null, "NDLS", "New Delhi"};
        }
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // The date is formatted in the same zone, so a run date near midnight matches the hour
        // used to choose it.
        date.setTimeZone(now.getTimeZone());
        // The date is written as dd-MMM-yyyy with English month abbreviations, which is the
        // live_date form the screen takes.
        train[1] = date.format(now.getTime());
        return train;
    }

    private TrainStatusActivity openRunning(String[] train) {
        // Opens the screen on the run chosen by runningTrain, passing both the number and the
        // live_date.
        Intent intent = new Intent(context, TrainStatusActivity.class).putExtra("trno", train[0])
                .putExtra("live_date", train[1]);
        return Robolectric.buildActivity(TrainStatusActivity.class, intent).setup().get();
    }

    private static String shown(TrainStatusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the single-choice list in the dialog the screen shows last. */
    private static void choose(int item) {
        // The list is found anywhere in the latest dialog's view tree.
        ListView list = Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The row view comes from the adapter rather than from the list's children, so the click
        // works whether or not the list has laid out its rows.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    private static void waitForStatus(TrainStatusActivity activity, String before) throws InterruptedException {
        // Waits for both a chip text different from before and the end of fetching. Passing ""
        // waits for the first status to appear.
        Screen.settle(() -> !shown(activity, R.id.delayval).equals(before) && !activity.fetching);
    }

    private void grantLocation() {
        // Background location is granted along with fine and coarse, so none of the location
        // requests the screen makes is refused.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @Test
    public void showsTimetableAndLiveStatus() throws Exception {
        String[] train = runningTrain();
        TrainStatusActivity activity = openRunning(train);
        waitForStatus(activity, "");
        assertEquals(train[0], shown(activity, R.id.trno));
        assertEquals(context.getString(R.string.internet_mode), shown(activity, R.id.mode));
        String rows = Screen.text(activity.findViewById(R.id.rec));
        assertTrue(rows, rows.contains(" Kms"));
        // Opening a status adds the train to the "history" preference.
        assertTrue(TrainUtils.getStringPref(context, "history").contains(train[0]));

        String chip = shown(activity, R.id.delayval);
        // Accepts any of the chip's three forms: delayed, ahead, or on time.
        assertTrue(chip, chip.matches("Train is (delayed by|ahead by) .*|.*[Oo]n [Tt]ime.*"));
        assertTrue(shown(activity, R.id.statustxt).length() > 0);
        assertTrue(shown(activity, R.id.nextstn).length() > 1);
        assertEquals(train[3], shown(activity, R.id.deststn));
        // The distance to the destination is a whole number followed by " Km".
        assertTrue(shown(activity, R.id.destnkms), shown(activity, R.id.destnkms).matches("\\d+ Km"));
    }

    @Test
    public void internetModeWithoutTheLiveApi() throws Exception {
        // useLiveApi is static and outlives this test, so the finally block restores it even when
        // an assertion fails.
        ApiConfig.useLiveApi = false;
        try {
            String[] train = runningTrain();
            TrainStatusActivity activity = openRunning(train);
            waitForStatus(activity, "");
            String chip = shown(activity, R.id.delayval);
            assertTrue(chip, chip.matches("Train is (delayed by|ahead by) .*|.*[Oo]n [Tt]ime.*"));
            // Without the live API, the notification text is built as HTML starting with
            // "<html><pre>".
            assertTrue(String.valueOf(activity.notifyText), activity.notifyText.startsWith("<html><pre>"));
            assertEquals(train[3], shown(activity, R.id.deststn));
        } finally {
            ApiConfig.useLiveApi = true;
        }
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        Screen.serverUnreachable(() -> {
            TrainStatusActivity activity = openRunning(runningTrain());
            // The failure is reported as a snackbar, so the test waits for the snackbar's text
            // view to exist.
            Screen.settle(() -> activity.findViewById(R.id.snackbar_text) != null);
            assertEquals(context.getString(R.string.railway_server_down),
                    ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        });
    }

    @Test
    public void unknownTrainIsInvalid() throws Exception {
        open("99999");
        // An unknown number leads to a dialog rather than a status.
        Screen.settle(() -> ShadowDialog.getLatestDialog() != null);
        String dialog = Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("Invalid Train"));
    }

    @Test
    public void cellTowerModeFindsTheTrainAtKota() throws Exception {
        grantLocation();
        // A tower at Kota Junction of the data set (towers.txt: 404 10 2156 34499).
        CellInfo kota = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc("404").setMnc("10").setTac(2156).setCi(34499)
                        .setPci(7).build()).build();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The tower is given to both the direct query and the update callback, so either path the
        // screen uses finds it.
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(kota));
        shadowOf(telephony).setCallbackCellInfos(Collections.singletonList(kota));
        TrainStatusActivity activity = open("12951");
        waitForStatus(activity, "");

        activity.findViewById(R.id.mode).performClick();
        // Entry 1 of the mode list is cell tower mode, as the label check confirms.
        choose(1);
        assertEquals(context.getString(R.string.celltower_mode), shown(activity, R.id.mode));
        Screen.settle(() -> activity.notifyText != null && activity.notifyText.contains("Arrived Kota Junction")
                && !activity.fetching);
        assertTrue(activity.notifyText, activity.notifyText.contains("Arrived Kota Junction"));
        // In cell tower mode the position comes from the tower, 918 km along the route, with New
        // Delhi as the next stop.
        assertEquals(918, activity.distanceKms);
        String next = shown(activity, R.id.nextstn);
        assertEquals("New Delhi", next);
    }

    @Test
    public void trainAtAnIntermediateStationOpensItsStopsAndScrollsThere() throws Exception {
        grantLocation();
        // A tower at Sawai Madhopur (towers.txt: 404 10 2163 34611), the third stop after New Delhi, before Kota.
        Screen.nearTower("404", "10", 2163, 34611);
        TrainStatusActivity activity = open("12952");
        waitForStatus(activity, "");
        RecyclerView rows = activity.findViewById(R.id.rec);
        // Row 0 is the New Delhi row. It is brought into view so its view holder exists before the
        // mode changes.
        rows.scrollToPosition(0);
        Screen.settle(() -> rows.findViewHolderForAdapterPosition(0) != null);
        activity.findViewById(R.id.mode).performClick();
        choose(1);
        // Waits for three things: the arrival at Sawai Madhopur, the end of fetching, and the New
        // Delhi row opened to show its intermediate stops.
        Screen.settle(() -> String.valueOf(activity.notifyText).contains("Arrived Sawai Madhopur") && !activity.fetching
                && rows.findViewHolderForAdapterPosition(0) instanceof test.TrainViewHolder
                && ((test.TrainViewHolder) rows.findViewHolderForAdapterPosition(0)).expanded);
        View newDelhi = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screen.text(newDelhi), Screen.text(newDelhi.findViewById(R.id.middlestns)).contains("Sawai Madhopur"));
        // Two seconds of looper time let the scroll towards the current stop finish before the
        // row's position is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // the list scrolls (at least) two stop rows of 70 dp below the New Delhi row, to Sawai Madhopur
        assertTrue(String.valueOf(newDelhi.getTop()), newDelhi.getTop() <= -2 * 70 * TrainStatusActivity.screenDensity);
    }

    @Test
    public void cellTowerModeExplainsWhyNoCellIsSeen() throws Exception {
        grantLocation();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No cells are reported at all, so the screen has to explain why none is seen.
        shadowOf(telephony).setAllCellInfo(Collections.emptyList());
        shadowOf(telephony).setCallbackCellInfos(Collections.emptyList());
        // With airplane mode on, the explanation asks for it to be turned off.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        TrainStatusActivity activity = open("12951");
        waitForStatus(activity, "");

        activity.findViewById(R.id.mode).performClick();
        choose(1);
        Screen.settle(() -> dialogText().contains(context.getString(R.string.turnoff_airplane_mode)));
        assertTrue(dialogText(), dialogText().contains(context.getString(R.string.turnoff_airplane_mode)));

        // Airplane mode off but no SIM: the refresh button fetches again.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // The fab fetches again, and this time the explanation is the missing SIM card.
        activity.fab.performClick();
        Screen.settle(() -> dialogText().contains(context.getString(R.string.no_sim_card_found)));
        assertTrue(dialogText(), dialogText().contains(context.getString(R.string.no_sim_card_found)));
    }

    /**
     * Returns an empty string when there is no dialog or the latest one is no longer showing. A
     * dismissed earlier dialog therefore never satisfies a wait, and callers need no null checks.
     */
    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : Screen.text(dialog.getWindow().getDecorView());
    }

    @Test
    public void gpsModeShowsSpeedAndNearestStation() throws Exception {
        grantLocation();
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both the location master switch and the GPS provider are enabled, so GPS mode can start
        // its updates.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TrainStatusActivity activity = open("12951");
        waitForStatus(activity, "");

        activity.findViewById(R.id.mode).performClick();
        // Entry 2 of the mode list is GPS mode.
        choose(2);
        // The fix is injected only once locationUpdater exists, so a listener is there to receive
        // it.
        Screen.settle(() -> !activity.fetching && activity.locationUpdater != null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // About 10 km north of Vadodara Junction (22.3106, 73.1812), towards Ratlam.
        fix.setLatitude(22.40);
        fix.setLongitude(73.18);
        // 25 m/s times 3.6 is 90 km/h, the value the speed view must show.
        fix.setSpeed(25f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        Screen.settle(() -> shown(activity, R.id.speed).equals("90 Km/h"));
        assertEquals("90 Km/h", shown(activity, R.id.speed));
        assertTrue(activity.notifyText, activity.notifyText.contains("Kms from Vadodara Junction"));
        // The fix lies near Vadodara Junction, so the distance along the route has to fall
        // strictly between 392 and 410 km.
        assertTrue(String.valueOf(activity.distanceKms), activity.distanceKms > 392 && activity.distanceKms < 410);
    }

    @Test
    public void controlsChangeDestinationFavouriteAndDate() throws Exception {
        String[] train = runningTrain();
        TrainStatusActivity activity = openRunning(train);
        waitForStatus(activity, "");

        // The delay area opens the list of remaining stations to choose a destination from.
        activity.findViewById(R.id.delaylayout).performClick();
        String first = activity.remainingStations.get(0);
        // Entry 0 is the first remaining station, and it becomes the shown destination.
        choose(0);
        assertEquals(first, shown(activity, R.id.deststn));
        activity.findViewById(R.id.delaylayout).performClick();
        choose(activity.remainingStations.size() - 1);
        // Picking the last entry stores the terminus code under "destn_pref_" plus the train
        // number, and the screen shows the terminus name.
        assertEquals(train[2], TrainUtils.getStringPref(context, "destn_pref_" + train[0]));
        assertEquals(train[3], shown(activity, R.id.deststn));

        activity.findViewById(R.id.fav).performClick();
        assertTrue(TrainUtils.isFavorite(context, train[0]));
        // The favourite button toggles, so a second tap removes the train again.
        activity.findViewById(R.id.fav).performClick();
        assertFalse(TrainUtils.isFavorite(context, train[0]));

        activity.info(null);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(train[0], info.getStringExtra("trno"));
        activity.alarmfn(null);
        assertEquals(com.norratra.trackmytrain.Alarm.AlarmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.showPopup(activity.findViewById(R.id.fab));
        // The popup's listener is called directly with the refresh-interval item, as a tap on that
        // menu entry would call it.
        shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.refresh_interval));
        choose(1);
        // Entry 1 of the interval list sets fetchIntervalSec to 30.
        assertEquals(30, activity.fetchIntervalSec);

        activity.findViewById(R.id.date).performClick();
        // Entry 3 of the date list selects the run from two days earlier, labelled with
        // R.string.dby.
        choose(3);
        assertEquals(context.getString(R.string.dby), shown(activity, R.id.date));
        Screen.settle(() -> !activity.fetching);
        RecyclerView rows = activity.findViewById(R.id.rec);
        rows.scrollToPosition(0);
        Screen.settle(() -> rows.getLayoutManager().findViewByPosition(0) != null);
        SimpleDateFormat day = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
        String header = Screen.text(rows.getLayoutManager().findViewByPosition(0));
        // The first row's header has to carry the date two days back: 2 × 86400000 ms is two days,
        // formatted as dd-MMM.
        assertTrue(header, header.contains(day.format(new Date(System.currentTimeMillis() - 2 * 86400000L))));
    }

    @Test
    public void rowExpandsPlatformIsReportedAndScreenShared() throws Exception {
        TrainStatusActivity activity = open("12951");
        waitForStatus(activity, "");
        RecyclerView rows = activity.findViewById(R.id.rec);
        // Position 5 is Kota Junction in 12951's list.
        rows.scrollToPosition(5);
        Screen.settle(() -> rows.getLayoutManager().findViewByPosition(5) != null);
        View kota = rows.getLayoutManager().findViewByPosition(5);
        assertTrue(Screen.text(kota), Screen.text(kota).contains("Kota Junction"));

        if (((test.TrainViewHolder) rows.getChildViewHolder(kota)).expanded) {
            // the train is between Kota and New Delhi now, so their stops are open already: a tap closes them
            kota.findViewById(R.id.row).performClick();
        }
        // After any closing tap, this tap opens Kota's row to list the stops between Kota and the
        // next main station.
        kota.findViewById(R.id.row).performClick();
        Screen.settle(() -> Screen.text(kota.findViewById(R.id.middlestns)).contains("Hazrat Nizamuddin"));
        String between = Screen.text(kota.findViewById(R.id.middlestns));
        assertTrue(between, between.contains("Sawai Madhopur") && between.contains("Hazrat Nizamuddin"));

        kota.findViewById(R.id.platformnum).performClick();
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        Spinner platforms = Screen.find(report.getWindow().getDecorView(), Spinner.class);
        // Spinner index 1 is sent as platform 2, which the stored report shows as "pf":2.
        platforms.setSelection(1);
        Screen.settle(() -> true);
        ((androidx.appcompat.app.AlertDialog) report).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The report is sent in the background, so the test waits until the server has stored it.
        Screen.settle(() -> serverReports().contains("\"pf\":2"));
        assertTrue(serverReports(), serverReports().matches("(?s).*\"scode\":\"KOTA\".*\"pf\":2.*"));

        activity.sharefn(null);
        // Sharing builds its intent in the background, so the test waits until an activity start
        // is queued.
        Screen.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("12951"));
        // The share carries the train number in its text and an attached stream.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The reports the stand-in server has stored. */
    private static String serverReports() {
        try (java.io.InputStream in = new java.net.URL("https://api.service.example/api/reports").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // On failure the exception text is returned instead, so the caller's contains checks
            // fail with that text as their message instead of throwing.
            return e.toString();
        }
    }

    @Test
    public void notificationAndSpeechFollowTheStatus() throws Exception {
        // Setting "intnotify" to "1" makes the screen post status notifications and speak them.
        TrainUtils.putStringPref(context, "intnotify", "1");
        String[] train = runningTrain();
        TrainStatusActivity activity = openRunning(train);
        waitForStatus(activity, "");
        // The speech engine is created after the status arrives, so the test waits for it before
        // reporting that it has started.
        Screen.settle(() -> activity.tts.tts != null);
        // The speech engine reports that it has started, as the system's engine does.
        shadowOf(activity.tts.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Screen.settle(() -> shadowOf(activity.tts.tts).getLastSpokenText() != null);

        Intent service = shadowOf(context).getNextStartedService();
        // Other services may have been started first, so earlier entries are skipped until
        // UpdateService's intent is found.
        while (service != null && !UpdateService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(context).getNextStartedService();
        }
        assertNotNull("UpdateService started", service);
        assertEquals(train[0], service.getStringExtra("trno"));
        assertTrue(service.getStringExtra("txt"), service.getStringExtra("txt").length() > 0);
        String spoken = shadowOf(activity.tts.tts).getLastSpokenText();
        // The spoken text is non-empty and contains no "<", which means the markup used for the
        // notification is stripped before it is spoken.
        assertTrue(String.valueOf(spoken), spoken != null && spoken.length() > 0 && !spoken.contains("<"));
    }

    @Test
    public void delayFollowsTheScheduleBetweenStations() throws Exception {
        // A: km 0, leaves 10:00; B: km 100, arrives 12:00, leaves 12:10; C: km 150, arrives 13:10.
        List<String> codes = Arrays.asList("A", "X", "B", "C");
        List<Integer> kms = Arrays.asList(0, 50, 100, 150);
        List<String> main = Arrays.asList("A", "B", "C");
        List<String> arr = Arrays.asList("-", "0 12:00", "0 13:10");
        List<String> dep = Arrays.asList("0 10:00", "0 12:10", "-");
        String date = "01 Jan 2026";
        // The report at A is the baseline. For the same current time, each later report's first
        // value is lower by the scheduled minutes from A's departure to the reported point.
        int atA = DelayCalculator.computeDelays(new String[]{"Departed A", "A", "0", null, null, "0"},
                codes, kms, arr, dep, main, date)[0];
        int[] midway = DelayCalculator.computeDelays(new String[]{"25 Kms from X", "X", "25", null, null, "0"},
                codes, kms, arr, dep, main, date);
        int[] standingAtB = DelayCalculator.computeDelays(new String[]{"Arrived B", "B", "arr", null, null, "30"},
                codes, kms, arr, dep, main, date);
        int[] towardsC = DelayCalculator.computeDelays(new String[]{"10 Kms to C", "B", "10", null, null, "0"},
                codes, kms, arr, dep, main, date);
        // 75 km of 100 between 10:00 and 12:00 is due at 11:30; B's arrival is 12:00, reported 30 min ago.
        assertEquals(75, midway[1]);
        assertEquals(90, atA - midway[0]);
        // Standing at B puts the train at B's 100 km, and the 30 minutes since the report are
        // added to B's 120-minute arrival.
        assertEquals(100, standingAtB[1]);
        assertEquals(120 + 30, atA - standingAtB[0]);
        // "10 Kms to C" places the train 10 km short of C's 150, at km 140.
        assertEquals(140, towardsC[1]);
        // From km 100 to 140 is 40 of the 50 km between B's 12:10 departure and C's 13:10 arrival.
        // That is 40/50 × 60 = 48 minutes after 130, B's departure.
        assertEquals(130 + 48, atA - towardsC[0]);
    }

    @Test
    public void runNotYetStartedSaysSo() throws Exception {
        // Tomorrow's run of a daily train: the live answer has no delays yet.
        Calendar tomorrow = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        date.setTimeZone(tomorrow.getTimeZone());
        // The date is formatted as runningTrain formats it. Only the number and the date are read
        // from the array.
        TrainStatusActivity activity = openRunning(new String[]{"12951", date.format(tomorrow.getTime())});
        waitForStatus(activity, "");
        assertEquals(context.getString(R.string.trn_didnt_start), shown(activity, R.id.delayval));
        // The delay view stays visible to show that the run has not started.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delay).getVisibility());
    }

    @Test
    public void rescheduleWithoutItsTimeShowsTheMessageAsSent() throws Exception {
        TrainStatusActivity activity = open("12951");
        waitForStatus(activity, "");
        new test.TrainStatusErrorRunnable(activity, "Rescheduled", 0).run();
        // "Rescheduled" is shown exactly as received when the flag is 0.
        assertEquals("Rescheduled", shown(activity, R.id.err_msg));
        new test.TrainStatusErrorRunnable(activity, "Train has been Rescheduled", 1).run();
        // A rescheduling message without a time is also shown as sent.
        assertEquals("Train has been Rescheduled", shown(activity, R.id.err_msg));
        new test.TrainStatusErrorRunnable(activity, "Rescheduled By 02:30 Hrs", 1).run();
        // A message that carries its time is rewritten as "Train is rescheduled by" followed by
        // that time.
        assertEquals("Train is rescheduled by 02:30 Hrs", shown(activity, R.id.err_msg));
    }

    @Test
    public void trainWithoutItsRouteIsReportedAndNotKept() throws Exception {
        // Opens the app's copy of the database in filesdir directly, so the route can be removed
        // before the screen reads it.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                new java.io.File(context.getDir("filesdir", Context.MODE_PRIVATE), "unf.db").getPath(), null, 0);
        // like without wildcards matches the whole value, so only 12951's route rows are deleted.
        db.execSQL("delete from routes where trno like '12951'");
        db.close();
        TrainStatusActivity activity = open("12951");
        Screen.settle(() -> !dialogText().isEmpty());
        assertTrue(dialogText(), dialogText().contains(context.getString(R.string.crash_trstatus_msg)));
        // A train without a route stops running and reports itself through a dialog.
        assertFalse(activity.running);
        // String.valueOf turns a missing history preference into "null", so the check also passes
        // when no history exists.
        assertFalse(String.valueOf(TrainUtils.getStringPref(context, "history")).contains("12951"));
    }
}
