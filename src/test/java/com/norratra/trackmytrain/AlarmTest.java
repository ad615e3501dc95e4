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
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screen.firstStart();
    }

    private static java.util.Date yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        return day.getTime();
    }

    @Test
    public void createAlarmOpensPermissions() throws Exception {
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class,
                new Intent().putExtra("trno", "12951")).setup().get();
        Screen.settle(() -> activity.stations != null);
        activity.findViewById(R.id.inside).performClick();
        activity.findViewById(R.id.choose_stn).performClick();
        ListView stations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int vadodara = -1;
        for (int i = 0; i < stations.getCount(); i++) {
            if (((String) stations.getItemAtPosition(i)).startsWith("Vadodara")) {
                vadodara = i;
            }
        }
        stations.performItemClick(stations.getAdapter().getView(vadodara, null, stations), vadodara, vadodara);
        AlertDialog distance = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Slider) distance.findViewById(R.id.slider)).setValue(25);
        distance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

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
        AlarmPermissionActivity activity = Robolectric.buildActivity(AlarmPermissionActivity.class,
                new Intent().putExtra("alarm", rec)).setup().get();
        assertFalse(activity.findViewById(R.id.submit).hasOnClickListeners());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity.findViewById(R.id.autostartperm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.onResume();
        assertTrue(activity.findViewById(R.id.submit).hasOnClickListeners());

        activity.findViewById(R.id.submit).performClick();
        Screen.settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(1, AlarmScheduler.getSavedAlarms(app).size());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void savedAlarmsListAndDelete() throws Exception {
        AlarmRecord rec = Screen.alarm("12951", "BRC", 10, yesterday());
        rec.triggerTime = System.currentTimeMillis() + 60000;
        AlarmScheduler.schedule(app, rec);
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        Screen.settle(() -> activity.findViewById(R.id.his) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.his)).getChildCount() > 0);
        String shown = Screen.text(activity.findViewById(R.id.his));
        assertTrue(shown, shown.contains("12951") && shown.contains("Internet"));

        activity.findViewById(R.id.delete).performClick();
        Screen.settle(() -> AlarmScheduler.getSavedAlarms(app).isEmpty());
        assertTrue(AlarmScheduler.getSavedAlarms(app).isEmpty());
    }

    @Test
    public void alarmFiresWhenTheTrainHasPassed() throws Exception {
        AlarmRecord rec = Screen.alarm("12951", "BVI", 10, yesterday());
        rec.triggerTime = System.currentTimeMillis() + 60000;
        AlarmScheduler.schedule(app, rec);
        ShadowAlarmManager.ScheduledAlarm check = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(1));
        check.getOperation().send();
        Screen.settle(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmDisplayActivity.class.getName(), ring.getComponent().getClassName());
        assertTrue(ring.getBooleanExtra("crossed", false));
        assertTrue(AlarmScheduler.getSavedAlarms(app).isEmpty());
    }

    @Test
    public void ringingShowsStationAndStopOpensStatus() {
        AlarmRecord rec = Screen.alarm("12951", "BRC", 20, null);
        AlarmDisplayActivity activity = Robolectric.buildActivity(AlarmDisplayActivity.class,
                new Intent().putExtra("alarm", rec).putExtra("crossed", false)).setup().get();
        assertEquals("Wakeup!! you are approaching.. 20 kms from Vadodara Junction",
                ((android.widget.TextView) activity.findViewById(R.id.txt)).getText().toString());
        activity.findViewById(R.id.stop).performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("12951", status.getStringExtra("trno"));
        assertTrue(activity.isFinishing());
    }
}
