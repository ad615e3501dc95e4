/*
 * Drives the seat-availability screens under Robolectric: the search form, the results list from
 * NDLS to MMCT, one class's availability by day, refused bookings, the train calendar and the
 * booking trend dialog. Each test starts from what Screen.firstStart installs, so the timetable
 * database exists before any activity looks up station codes. Replies come from the app's worker
 * threads, so every step that depends on them calls Screen.settle, which idles the main looper
 * until the checked view state appears. The helpers build on one another: results opens the list,
 * clickFirstTrain uses it, and showAvailability takes the intent that clickFirstTrain's screen
 * started.
 */
package com.norratra.trackmytrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.androidveil.VeilRecyclerFrameView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SeatAvailabilityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because Robolectric gives each test a fresh application and the
        // activities read station names from the installed database.
        Screen.firstStart();
    }

    /**
     * Tomorrow in the yyyyMMdd form that the results activity reads from its date extra; adding
     * one day past the last day of a year also rolls the year, so the string stays valid.
     */
    private static String tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(day.getTime());
    }

    @Test
    public void searchFormOpensResults() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any text is typed.
        SeatAvailabilityActivity activity = Robolectric.buildActivity(SeatAvailabilityActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.src)).setText("New Delhi");
        ((TextView) activity.findViewById(R.id.dest)).setText("Mumbai Central");
        // Typing a full station name fills the code field from the timetable database, here NDLS
        // for New Delhi.
        assertEquals("NDLS", ((TextView) activity.findViewById(R.id.srccode)).getText().toString());

        activity.findViewById(R.id.search).performClick();
        // A search with no journey date must start nothing.
        assertNull("no date chosen yet", shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.jdate).performClick();
        // ShadowDialog returns the last dialog shown, which is the date picker just opened by the
        // jdate click.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 1);
        // Calendar.MONTH is zero-based, as updateDate also expects, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's posted callback run before the date label and the destination
        // code are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("MMCT", ((TextView) activity.findViewById(R.id.destcode)).getText().toString());
        // Quota index 0 is the default, which the started intent carries below as GN.
        assertEquals(0, activity.quotaIndex);
        // The button shows the date in the default locale's EEE dd MMM yyyy form, while the intent
        // carries yyyyMMdd.
        assertEquals(new SimpleDateFormat("EEE dd MMM yyyy").format(day.getTime()),
                ((TextView) activity.findViewById(R.id.jdate)).getText().toString());
        activity.findViewById(R.id.search).performClick();

        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeatAvailabilityResults.class.getName(), results.getComponent().getClassName());
        assertEquals("NDLS", results.getStringExtra("src"));
        assertEquals("MMCT", results.getStringExtra("dest"));
        assertEquals(tomorrow(), results.getStringExtra("date"));
        assertEquals("GN", results.getStringExtra("quota"));
    }

    /** The trains of the seat results from NDLS to MMCT on date (yyyyMMdd) in quota, once they are listed. */
    private static RecyclerView results(String quota, String date) throws Exception {
        // The intent carries the same four extras that the search form sends.
        Intent intent = new Intent().putExtra("src", "NDLS").putExtra("dest", "MMCT").putExtra("quota", quota).putExtra("date", date);
        SeatAvailabilityResults activity =
                Robolectric.buildActivity(SeatAvailabilityResults.class, intent).setup().get();
        RecyclerView trains = ((VeilRecyclerFrameView) activity.findViewById(R.id.seatrec)).getRecyclerView();
        // Returns once at least one train row is on screen, or after the 20 s limit with none, in
        // which case the callers' reads fail.
        Screen.settle(() -> trains.getChildCount() > 0);
        return trains;
    }

    @Test
    public void resultsShowAvailabilityOfAClass() throws Exception {
        RecyclerView trains = results("GN", tomorrow());
        String list = Screen.text(trains);
        assertTrue(list, list.contains("12952"));

        RecyclerView classes = trains.getChildAt(0).findViewById(R.id.classrec);
        // The load control of the first class of the first train asks for that class's
        // availability.
        classes.getChildAt(0).findViewById(R.id.load).performClick();
        RecyclerView days = trains.getChildAt(0).findViewById(R.id.availabilityrec);
        // Waits for an adapter as well as a child, since the availability list may have no adapter
        // until the reply arrives.
        Screen.settle(() -> days.getAdapter() != null && days.getChildCount() > 0);
        String shown = Screen.text(days);
        // (?s) lets the dot match newlines, because Screen.text puts each text on its own line.
        assertTrue(shown, shown.matches("(?s).*(AVAILABLE|WL|RAC|REGRET).*"));
        assertTrue("prediction merged: " + shown, shown.matches("(?s).*(Confirm|Probable|No Chance).*"));
        assertTrue(Screen.text(classes), Screen.text(classes).contains("\u20b9"));
    }

    @Test
    public void refusedClassShowsWhy() throws Exception {
        // Each case is quota, days ahead and expected toast: a Tatkal search 5 days ahead and a
        // general search 70 days ahead.
        String[][] cases = {
                {"TQ", "5", "The date is outside the Tatkal booking period"},
                {"GN", "70", "Booking is not allowed for this train, class or date"}};
        for (String[] refused : cases) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, Integer.parseInt(refused[1]));
            RecyclerView trains = results(refused[0], new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(day.getTime()));
            android.view.View load = ((RecyclerView) trains.getChildAt(0).findViewById(R.id.classrec)).getChildAt(0)
                    .findViewById(R.id.load);
            load.performClick();
            // The test waits until the load control is enabled again, taking that as the sign that
            // the request has ended and its toast has been posted.
            Screen.settle(load::isEnabled);
            assertEquals(refused[2], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The results for NDLS to MMCT tomorrow, with {@code control} of the first train clicked. */
    private static SeatAvailabilityResults clickFirstTrain(int control) throws Exception {
        RecyclerView trains = results("GN", tomorrow());
        trains.getChildAt(0).findViewById(control).performClick();
        // A row's context is the activity that inflated it, so the cast returns the results screen
        // whose started intents the caller reads.
        return (SeatAvailabilityResults) trains.getContext();
    }

    /** The calendar opened with {@code intent}, its 3A class chosen and Show Availability pressed. */
    private static SeatAvailabilityCalendarActivity showAvailability(Intent intent) throws Exception {
        SeatAvailabilityCalendarActivity activity =
                Robolectric.buildActivity(SeatAvailabilityCalendarActivity.class, intent).setup().get();
        android.widget.Spinner classes = activity.findViewById(R.id.autoComplete3);
        // Waits until the progress view is gone or a toast appears, so the class list has either
        // loaded or failed before a class is chosen.
        Screen.settle(() -> activity.findViewById(R.id.prog).getVisibility() == android.view.View.GONE
                || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        for (int i = 0; i < classes.getCount(); i++) {
            // Selects each item containing (3A); if several match, the last one stays selected.
            if (String.valueOf(classes.getItemAtPosition(i)).contains("(3A)")) {
                classes.setSelection(i);
            }
        }
        // With a condition that already holds, settle skips its loop and idles the looper once, so
        // the spinner's selection callback runs before refresh is clicked.
        Screen.settle(() -> true);
        activity.findViewById(R.id.refresh).performClick();
        return activity;
    }

    @Test
    public void calendarOfATrainShowsEachDaysAvailability() throws Exception {
        // The same calendar intent is reused for both runs below.
        Intent intent = shadowOf(clickFirstTrain(R.id.calendar)).getNextStartedActivity();
        assertEquals(SeatAvailabilityCalendarActivity.class.getName(), intent.getComponent().getClassName());

        // With https sent to a closed local port the request fails, and the screen must ask for
        // details again and enable refresh once more.
        Screen.serverUnreachable(() -> {
            SeatAvailabilityCalendarActivity failed = showAvailability(intent);
            String asked = "Please select All Details...";
            Screen.settle(() -> asked.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            assertEquals(asked, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertTrue("progress ended", failed.findViewById(R.id.refresh).isEnabled());
        });

        // serverUnreachable has cleared the proxy properties by now, so this run reaches the
        // server.
        SeatAvailabilityCalendarActivity activity = showAvailability(intent);
        java.util.List<String> labels = new java.util.ArrayList<>();
        // dayLabels appends to the same list on every poll, so it can hold repeats; the check
        // needs only one match.
        Screen.settle(() -> !dayLabels(activity.calendarView, labels).isEmpty());
        assertTrue(labels.toString(), labels.stream().anyMatch(l -> l.matches("(AVL|WL|RAC|CUR_AVL).*")));
    }

    @Test
    public void bookingTrendOfAClass() throws Exception {
        clickFirstTrain(R.id.trend);
        // The trend control opens a dialog that lists classes; position 0 picks the first.
        android.widget.ListView classes = Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        classes.performItemClick(null, 0, 0);
        // The trend table appears in a BottomSheetDialog, which then replaces the class list as
        // the latest dialog.
        Screen.settle(() -> ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog);
        android.widget.TableLayout table = ShadowDialog.getLatestDialog().findViewById(R.id.table);
        // The table must have at least two rows and show Booking Status.
        assertTrue(Screen.text(table), table.getChildCount() > 1 && Screen.text(table).contains("Booking Status"));
    }

    /** The availability labels the calendar's day cells show. */
    private static java.util.List<String> dayLabels(android.view.View view, java.util.List<String> out) {
        // Day cells draw their label through a DateLabel drawable on an ImageView, so the label is
        // read from the drawable and not from a TextView.
        if (view instanceof android.widget.ImageView
                && ((android.widget.ImageView) view).getDrawable() instanceof test.DateLabel) {
            out.add(((test.DateLabel) ((android.widget.ImageView) view).getDrawable()).label);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                dayLabels(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
