/*
 * Runs the trains-between-stations search off the UI thread, then rebuilds the date strip and
 * fills or clears the results list. The search reads the screen's stations, selectedDate and
 * quota, while the strip is built from journeyDate. Tapping a day stores it in selectedDate, veils
 * the list and starts a fresh task. Errors come back as the task's result instead of being thrown,
 * so onPostExecute picks the message.
 */
package test;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SeatAvailabilityResults;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the trains between the searched stations on the selected date (with the classes each
 * one has) and shows them, each with its classes to check; above them a strip of dates around
 * the searched date, a tap on one loads that date.
 */
public final class LoadResultsTask extends AsyncTask<Void, Void, Exception> implements View.OnClickListener {
    // Days shown before and after the searched date.
    public static final int STRIP_DAYS = 3;

    public final SeatAvailabilityResults activity;
    /**
     * Filled on the background thread and read in onPostExecute, which runs only after
     * doInBackground returns.
     */
    public final ArrayList<JSONObject> trains = new ArrayList<>();

    public LoadResultsTask(SeatAvailabilityResults activity) {
        this.activity = activity;
    }

    @Override
    protected final Exception doInBackground(Void... voids) {
        try {
            String response = AppUtils.fetchTrainsBetweenStations(activity.sourceStation, activity.destStation, activity.selectedDate, activity.quota, false);
            // Any failure here, including a missing trainBtwnStnsList key, becomes the returned
            // exception. onPostExecute then shows the error, whatever was already added to trains.
            JSONArray list = new JSONObject(response).getJSONArray("trainBtwnStnsList");
            for (int i = 0; i < list.length(); i++) {
                trains.add(list.getJSONObject(i));
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Exception error) {
        // The strip is rebuilt on success and failure alike, so another date can still be picked
        // after an error.
        showDates();
        activity.seatList.unVeil();
        // An empty result with no error gets its own message. For errors, no network is told apart
        // from every other failure.
        if (error != null || trains.isEmpty()) {
            activity.errorText.setVisibility(View.VISIBLE);
            if (error == null) {
                activity.errorText.setText("No Trains found between these stations on this date");
            } else if (error instanceof UnknownHostException) {
                activity.errorText.setText("No Internet !");
            } else {
                activity.errorText.setText(activity.getString(R.string.server_error));
            }
            // Clears the list so rows from an earlier date aren't left under the error text.
            activity.seatList.getRecyclerView().setAdapter(null);
            return;
        }
        activity.errorText.setVisibility(View.GONE);
        activity.seatList.setAdapter(new SeatTrainAdapter(activity, trains));
    }

    /** The date strip: child 0 is its label, then one child per day. */
    public final void showDates() {
        SimpleDateFormat requestFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        SimpleDateFormat labelFormat = new SimpleDateFormat("EEE\ndd MMM", Locale.ENGLISH);
        LinearLayout strip = activity.dateContainer;
        strip.removeAllViews();
        MaterialTextView label = new MaterialTextView(activity);
        label.setText("Dates:");
        label.setPadding(16, 16, 16, 16);
        strip.addView(label);
        Calendar day = Calendar.getInstance();
        try {
            // If journeyDate can't be parsed, day keeps the current date and time, and the clamp
            // below moves the strip to start at today.
            day.setTime(requestFormat.parse(activity.journeyDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts STRIP_DAYS before the date but never before today. For a journeyDate of tomorrow,
        // the start would be two days ago, so it moves to today and the strip runs from today to
        // six days ahead.
        day.add(Calendar.DAY_OF_YEAR, -STRIP_DAYS);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (day.before(today)) {
            day = today;
        }
        // Seven days (0 to 2 * STRIP_DAYS). Each view's tag holds its yyyyMMdd date for onClick.
        for (int i = 0; i <= 2 * STRIP_DAYS; i++) {
            Date date = day.getTime();
            String dateText = requestFormat.format(date);
            MaterialTextView view = new MaterialTextView(activity);
            view.setText(labelFormat.format(date));
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 12, 24, 12);
            view.setTag(dateText);
            view.setOnClickListener(this);
            // Only the day equal to selectedDate is highlighted and has its index saved in
            // dayOffset. If selectedDate falls outside the strip, nothing is highlighted and
            // dayOffset keeps its old value.
            if (dateText.equals(activity.selectedDate)) {
                activity.dayOffset = i;
                view.setBackgroundColor(activity.getResources().getColor(R.color.newblue));
                view.setTextColor(Color.WHITE);
            }
            strip.addView(view);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Posted to run on the UI thread after the current pass, when the strip already holds its
        // new children.
        strip.post(new DispatchTask(25, activity));
    }

    @Override
    public final void onClick(View view) {
        // A new task is made for each tap because an AsyncTask instance can execute only once.
        activity.selectedDate = (String) view.getTag();
        activity.seatList.veil();
        new LoadResultsTask(activity).execute(new Void[0]);
    }
}
