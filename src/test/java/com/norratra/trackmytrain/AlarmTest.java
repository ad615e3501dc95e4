/*
 * Robolectric tests of the station alarm, from creating an alarm through ringing and cleanup. They
 * cover picking a station and distance, the permission screen that enables submit, the tower
 * download for "Inside Train" alarms, the saved-alarm list, the scheduled checks that ring, the
 * ringing screen, and dropping old alarms when the home screen starts. Records come from
 * Screen.alarm, and background work is waited on with Screen.settle, which polls a condition.
 * Overlay, battery and exact-alarm permissions must be granted through shadows before submit has a
 * click listener.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;
import com.norratra.trackmytrain.Alarm.AlarmActivity;
import com.norratra.trackmytrain.Alarm.AlarmDisplayActivity;
import com.norratra.trackmytrain.Alarm.AlarmPermissionActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import test.AlarmRecord;
import test.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * The Robolectric application, used for system services, preferences and the saved-alarm
     * store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.firstStart();
    }

    /**
     * Gives the current clock time one day back. The tests pass such a date for an "Internet"
     * alarm and null for an "Inside Train" one.
     */
    private static java.util.Date yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        return day.getTime();
    }

    @Test
    public void createAlarmOpensPermissions() throws Exception {
        // Waits until the screen for train 12951 has loaded its station map, including BRC, before
        // any picker opens.
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class,
                new Intent().putExtra("trno", "12951")).setup().get();
        Screen.settle(() -> activity.stations != null && activity.stations.get("BRC") != null);
        // Chooses the "Inside Train" mode, which is why the record checked at the end has online
        // false.
        activity.findViewById(R.id.inside).performClick();
        activity.findViewById(R.id.choose_stn).performClick();
        ListView stations = Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The picker rows follow the key order of the station map, so the index of BRC among the
        // keys is its row, and that row must start with Vadodara.
        int vadodara = new java.util.ArrayList<>(activity.stations.keySet()).indexOf("BRC");
        assertTrue(String.valueOf(stations.getItemAtPosition(vadodara)).startsWith("Vadodara"));
        // performItemClick needs a row view, so one is built from the list's own adapter.
        stations.performItemClick(stations.getAdapter().getView(vadodara, null, stations), vadodara, vadodara);
        // Choosing a station opens the distance dialog. The 25 set on its slider returns as
        // distanceKm in the record.
        AlertDialog distance = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) distance.findViewById(R.id.slider)).setValue(25);
        distance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive click before polling for the started activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screen.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // peekNextStartedActivity only looks at the intent; this call takes it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmPermissionActivity.class.getName(), next.getComponent().getClassName());
        AlarmRecord rec = (AlarmRecord) next.getSerializableExtra("alarm");
        assertEquals("BRC", rec.stationCode);
        assertEquals(25, rec.distanceKm);
        assertFalse(rec.online);
    }

    @Test
    public void permissionsThenSubmitSetsTheAlarm() throws Exception {
        AlarmRecord rec = Screen.alarm("12951", "NDLS", 20, yesterday());
        org.robolectric.android.controller.ActivityController<AlarmPermissionActivity> screen =
                Robolectric.buildActivity(AlarmPermissionActivity.class, new Intent().putExtra("alarm", rec)).setup();
        AlarmPermissionActivity activity = screen.get();
        // Before the permissions are granted, submit has no click listener at all.
        assertFalse(activity.findViewById(R.id.submit).hasOnClickListeners());

        // The user allows each in the system's screens, and turns autostart on from the app's hint.
        ShadowSettings.setCanDrawOverlays(true);
        // Grants the battery-optimisation exemption and exact alarms, as the user would in the
        // system screens.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity.findViewById(R.id.autostartperm).performClick();
        if (ShadowDialog.getLatestDialog() != null) {
            // No maker's auto-start screen: the app's hint, whose OK opens the app's settings.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Pausing and resuming drives the permission check again. After that, submit must have a
        // listener.
        screen.pause().resume();
        assertTrue(activity.findViewById(R.id.submit).hasOnClickListeners());

        activity.findViewById(R.id.submit).performClick();
        Screen.settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(1, AlarmScheduler.getSavedAlarms(app).size());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Submitting saves one alarm and schedules an alarm whose trigger time lies ahead of now.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void insideTrainSubmitDownloadsTheTowersOnTheRoute() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Marks autostart as already opened, so submit is ready without the hint dialog that the
        // other test clicks through.
        test.TrainUtils.putStringPref(app, "opened_autostart", "yes");
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        android.location.LocationManager location = app.getSystemService(android.location.LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // Places the phone next to a tower. Its first two values reappear in the file name
        // 404_10.db below.
        Screen.nearTower("404", "10", 2177, 34835);

        AlarmRecord rec = Screen.alarm("12951", "NDLS", 20, null);
        AlarmPermissionActivity activity = Robolectric.buildActivity(AlarmPermissionActivity.class,
                new Intent().putExtra("alarm", rec)).setup().get();
        activity.findViewById(R.id.submit).performClick();
        Screen.settle(activity::isFinishing);

        assertEquals("Alarm is set!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The downloaded towers are stored in the app's "filesdir" directory, in a file named from
        // those two values.
        java.io.File towers = new java.io.File(app.getDir("filesdir", Context.MODE_PRIVATE), "404_10.db");
        assertTrue(towers.length() > 0);
        assertEquals(1, AlarmScheduler.getSavedAlarms(app).size());

        // A carrier whose towers were downloaded once is not downloaded again for the next alarm.
        assertTrue(towers.delete());
        AlarmPermissionActivity again = Robolectric.buildActivity(AlarmPermissionActivity.class,
                new Intent().putExtra("alarm", Screen.alarm("12951", "NDLS", 30, null))).setup().get();
        again.findViewById(R.id.submit).performClick();
        Screen.settle(again::isFinishing);
        assertTrue(again.isFinishing());
        assertFalse(towers.exists());
    }

    @Test
    public void savedAlarmsListAndDelete() throws Exception {
        AlarmRecord rec = Screen.alarm("12951", "BRC", 10, yesterday());
        // One minute ahead, so the alarm counts as pending and is kept.
        rec.triggerTime = System.currentTimeMillis() + 60000;
        AlarmScheduler.schedule(app, rec);
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        // Waits for the saved-alarm list "his" to get at least one row.
        Screen.settle(() -> activity.findViewById(R.id.his) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.his)).getChildCount() > 0);
        String shown = Screen.text(activity.findViewById(R.id.his));
        // The row must show the train number and the "Internet" mode that a dated alarm has.
        assertTrue(shown, shown.contains("12951") && shown.contains("Internet"));

        activity.findViewById(R.id.delete).performClick();
        // Deleting the only alarm hides the whole history section.
        Screen.settle(() -> activity.findViewById(R.id.history).getVisibility() != android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.history).getVisibility());
        assertTrue(AlarmScheduler.getSavedAlarms(app).isEmpty());
    }

    @Test
    public void checksRingWhenTheTrainIsThere() throws Exception {
        // "Internet": the live status says the train left Borivali long ago.
        AlarmRecord online = Screen.alarm("12951", "BVI", 10, yesterday());
        // Triggers 60 s and 90 s ahead. Because the Internet alarm is earlier, the first round
        // rings BVI and the second rings BRC.
        online.triggerTime = System.currentTimeMillis() + 60000;
        AlarmScheduler.schedule(app, online);
        // "Inside Train": the phone's cell tower stands at Vadodara.
        AlarmRecord inside = Screen.alarm("12951", "BRC", 10, null);
        inside.triggerTime = System.currentTimeMillis() + 90000;
        AlarmScheduler.schedule(app, inside);
        Screen.nearTower("404", "10", 2177, 34835);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (int check = 0; check < 2; check++) {
            // Each round moves the clock one minute. Round 1 reaches +1 min, past 60 s; round 2
            // reaches +2 min, past 90 s.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            Screen.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent ring = shadowOf(app).getNextStartedActivity();
            assertEquals(AlarmDisplayActivity.class.getName(), ring.getComponent().getClassName());
            AlarmRecord rang = (AlarmRecord) ring.getSerializableExtra("alarm");
            assertEquals(check == 0 ? "BVI" : "BRC", rang.stationCode);
            // Only the Internet alarm, whose train had already left, rings with crossed true. The
            // tower alarm rings with false.
            assertEquals(check == 0, ring.getBooleanExtra("crossed", false));
        }
        // Both alarms are removed once they have rung.
        assertTrue(AlarmScheduler.getSavedAlarms(app).isEmpty());
    }

    @Test
    public void ringingShowsStationAndStopOpensStatus() {
        AlarmRecord rec = Screen.alarm("12951", "BRC", 20, null);
        // Locks the keyguard, as it is when an alarm rings on a sleeping phone.
        shadowOf(app.getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(true);
        // Any sound source reports a 30000 ms length and a 0 ms preparation delay, so the player
        // can prepare under Robolectric.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
        AlarmDisplayActivity activity = Robolectric.buildActivity(AlarmDisplayActivity.class,
                new Intent().putExtra("alarm", rec).putExtra("crossed", false)).setup().get();
        // The text combines the record's 20 km with the full name of BRC.
        assertEquals("Wakeup!! you are approaching.. 20 kms from Vadodara Junction",
                ((android.widget.TextView) activity.findViewById(R.id.txt)).getText().toString());
        // Stop opens the running status of the alarm's train and finishes the ringing screen.
        activity.findViewById(R.id.stop).performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("12951", status.getStringExtra("trno"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeStartDropsAlarmsThatAreOver() throws Exception {
        AlarmRecord over = Screen.alarm("12951", "BRC", 10, yesterday());
        // Seven hours in the past counts as over. The pending ST alarm is one minute ahead.
        over.triggerTime = System.currentTimeMillis() - 7 * 3600 * 1000L;
        AlarmScheduler.schedule(app, over);
        AlarmRecord pending = Screen.alarm("12951", "ST", 10, yesterday());
        pending.triggerTime = System.currentTimeMillis() + 60000;
        AlarmScheduler.schedule(app, pending);

        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the home start has removed exactly one alarm, and the one left must be ST.
        Screen.settle(() -> AlarmScheduler.getSavedAlarms(app).size() == 1);
        assertEquals("ST", AlarmScheduler.getSavedAlarms(app).get(0).stationCode);
    }
}
