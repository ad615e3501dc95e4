/*
 * Checks the train information, coach position and seat map screens, reached the way the app
 * reaches them: from a PnrActivity through ExploreActivity.openTrain, or from a PNRDisplayActivity
 * holding a fetched ticket. Before each test the database is copied from assets and app.bin is
 * rewritten. Each step taps a control or calls its click handler with a null view and reads the
 * next started intent. It then often builds the target activity from that intent, so the target
 * receives the same extras.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import test.DatabaseHelper;
import test.DatabaseFile;
import test.TicketApi;
import test.TrainTicket;

@RunWith(RobolectricTestRunner.class)
public class TrainInfoTest {

    @Before
    public void installDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The bundled database is copied from assets before each test, so every test reads the
        // same train data.
        new DatabaseHelper(app).copyDatabaseFromAssets();
        new DatabaseFile(app, "app.bin").write("");
    }

    @Test
    public void trainInfoAndCoachPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PnrActivity from = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // openTrain starts the info screen on behalf of the given activity. The intent it queued
        // is taken from that activity and replayed into TrainInfoActivity.
        ExploreActivity.openTrain(from, "12952");
        Intent info = shadowOf(from).getNextStartedActivity();
        TrainInfoActivity activity = Robolectric.buildActivity(TrainInfoActivity.class, info).setup().get();
        String shown = Screen.text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12952"));
        assertTrue(shown, shown.contains("Train Type"));
        assertTrue(shown, shown.contains("Days of Run"));

        activity.findViewById(R.id.status_button).performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("12952", status.getStringExtra("trno"));

        activity.findViewById(R.id.wikibutton).performClick();
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wiki.getAction());
        assertTrue(wiki.getDataString(), wiki.getDataString().contains("Mumbai_Rajdhani_Express"));

        activity.map(null);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), map.getComponent().getClassName());
        // The map page is opened inside WebActivity with the train number and start date in its
        // "url" query. It also carries a "post" extra.
        assertTrue(map.getStringExtra("url"), map.getStringExtra("url").contains("&trainNo=12952&trainStartDate="));
        assertTrue(map.hasExtra("post"));

        // Complaints go through a disclaimer dialog first, and only its positive button leads on.
        activity.complaint(null);
        test.AlertDialog disclaimer = (test.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        disclaimer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition holds at once; the settle call is there to let the button's queued work
        // run before the started intent is read.
        Screen.settle(() -> true);
        Intent complaint = shadowOf(activity).getNextStartedActivity();
        assertEquals(RailmadadComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("12952", complaint.getStringExtra("trno"));

        activity.coach(null);
        Intent coach = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachActivity.class.getName(), coach.getComponent().getClassName());
        CoachActivity screen = Robolectric.buildActivity(CoachActivity.class, coach).setup().get();
        // The seat map is filled in asynchronously, so the test waits for its first child.
        Screen.settle(() -> screen.seatMap.getChildCount() > 0);
        String strip = Screen.text(screen.coachLayout);
        assertTrue(strip, strip.contains("B4"));
        // The strip's children are offset by one from the coaches array, so B4's view is at index
        // b4 + 1. For example, if B4 is the fourth coach (index 3), its view is child 4.
        int b4 = java.util.Arrays.asList(screen.coaches).indexOf("B4");
        screen.coachLayout.getChildAt(b4 + 1).performClick();
        // The condition never holds, so this waits out settle's full period, during which the
        // tapped coach's seat map replaces the first one.
        Screen.settle(() -> false);
        assertEquals("Coach B4", ((TextView) screen.findViewById(R.id.coachname)).getText().toString());
        assertTrue(Screen.text(screen.seatMap), Screen.text(screen.seatMap).contains("33"));
    }

    @Test
    public void trainWithoutCoachDataOffersTheOnlineCharts() throws Exception {
        PnrActivity from = Robolectric.buildActivity(PnrActivity.class).setup().get();
        // 12933 has no coach data, so coach shows a dialog instead of opening CoachActivity.
        ExploreActivity.openTrain(from, "12933");
        TrainInfoActivity activity = Robolectric.buildActivity(TrainInfoActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        activity.coach(null);
        test.AlertDialog ask = (test.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String shown = Screen.text(ask.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Coach Data is unavailable for this train."));
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(() -> true);
        Intent charts = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), charts.getComponent().getClassName());
        // Accepting the dialog opens the online charts page, whose address is ApiConfig.chartUrl.
        assertEquals(test.ApiConfig.chartUrl, charts.getStringExtra("url"));
    }

    @Test
    public void seatMapMarksPassengerBerths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ticket is fetched with the PNR that PnrTest uses and handed to the display screen as
        // the "ticket" extra.
        TrainTicket ticket = TicketApi.fetchTicket(app, PnrTest.PNR);
        PNRDisplayActivity display = Robolectric.buildActivity(PNRDisplayActivity.class,
                new Intent().putExtra("ticket", ticket)).setup().get();
        display.seat(null);
        Intent coach = shadowOf(display).getNextStartedActivity();
        CoachActivity screen = Robolectric.buildActivity(CoachActivity.class, coach).setup().get();
        Screen.settle(() -> screen.seatMap.getChildCount() > 0);
        assertEquals("Coach B4", ((TextView) screen.findViewById(R.id.coachname)).getText().toString());
        // Each berth of the ticket's passengers in coach B4 is tinted, and marked counts exactly
        // two.
        assertEquals("berths 33 and 36 marked", 2, marked(screen.seatMap));

        // an RAC passenger has no coach of the rake: the first coach with seats is shown
        PNRDisplayActivity rac = Robolectric.buildActivity(PNRDisplayActivity.class,
                new Intent().putExtra("ticket", TicketApi.fetchTicket(app, "4123098765"))).setup().get();
        rac.seat(null);
        CoachActivity racScreen = Robolectric.buildActivity(CoachActivity.class, shadowOf(rac).getNextStartedActivity()).setup().get();
        Screen.settle(() -> racScreen.seatMap.getChildCount() > 0);
        String coachName = ((TextView) racScreen.findViewById(R.id.coachname)).getText().toString();
        // Only the form of the name and a non-empty map are checked, because the chosen coach
        // depends on which coach of the rake is first to have seats.
        assertTrue(coachName, coachName.startsWith("Coach ") && racScreen.seatMap.getChildCount() > 0);
    }

    /**
     * Counts the image views in a view tree that carry a color filter, which is how the seat map
     * marks a passenger berth. View groups add up their children, and any other view counts zero.
     * A map with two tinted berth images in separate rows gives 2.
     */
    private static int marked(android.view.View view) {
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getColorFilter() != null ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += marked(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
