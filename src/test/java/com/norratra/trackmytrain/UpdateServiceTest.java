/*
 * Drives the ongoing running-status notification end to end under Robolectric. It prepares the
 * station database, an empty app.bin file and the Hindi language preference, then starts
 * UpdateService with a train's extras. It inspects the foreground notification's id, ongoing flag
 * and inflated layout, follows its tap intent to TrainStatusActivity, and clicks its close button
 * through to CloseActivity and the service stop.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvefen.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import test.DatabaseHelper;
import test.DatabaseFile;
import test.TrainUtils;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    /** The running-status screen's notification, in Hindi: train, status text, tap and close. */
    @Test
    public void ongoingNotificationShowsStatusAndReopensTheTrain() throws Exception {
        // The database, file and preference are set before buildService, because create() and
        // startCommand() run the service's callbacks at once.
        Context context = RuntimeEnvironment.getApplication();
        new DatabaseHelper(context).copyDatabaseFromAssets();
        new DatabaseFile(context, "app.bin").write("");
        TrainUtils.putStringPref(context, "lang", "hi");
        Intent start = new Intent(context, UpdateService.class).putExtra("trno", "12951").putExtra("stn", "NDLS")
                .putExtra("txt", "Departed from New Delhi").putExtra("tname", "Mumbai Rajdhani Express");
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();

        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The notification id is the train number as an int, so 12951 here.
        assertEquals(12951, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Inflating the RemoteViews gives a real view whose texts and close button can be read and
        // clicked.
        View card = shown.contentView.apply(context, null);
        String text = Screen.text(card);
        assertTrue(text, text.contains("12951 - Mumbai Rajdhani Express") && text.contains("Departed from नई दिल्ली"));

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(TrainStatusActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("12951", tap.getStringExtra("trno"));

        card.findViewById(R.id.close).performClick();
        Intent close = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloseActivity.class.getName(), close.getComponent().getClassName());
        // The stopped service is checked after CloseActivity runs its setup; the click itself
        // shows up as an activity start.
        Robolectric.buildActivity(CloseActivity.class, close).setup();
        assertEquals(UpdateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
