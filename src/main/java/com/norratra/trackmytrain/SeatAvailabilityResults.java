/*
 * Lists trains between two stations together with their seat availability. onCreate reads the
 * source, destination, date and quota from the intent extras and titles the screen with the
 * station pair. It passes those values with an event name to TrainUtils.fetchInBackground. It then
 * sets up the veiled recycler list and starts LoadResultsTask with this activity, which can read
 * the public fields set here.
 */
package com.norratra.trackmytrain;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.skydoves.androidveil.VeilRecyclerFrameView;

import test.BaseActivity;
import test.LoadResultsTask;
import test.LocaleHelper;
import test.TrainUtils;

public class SeatAvailabilityResults extends BaseActivity {
    public SeatAvailabilityResults activity;
    public MaterialTextView errorText;
    public String quota;
    public String sourceStation;
    public String destStation;
    public LinearLayout dateContainer;
    public HorizontalScrollView dateScroll;
    public int dayOffset;
    public String journeyDate;
    public String selectedDate;
    public VeilRecyclerFrameView seatList;

    public void back(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        setContentView(R.layout.seat_availability_results);
        activity = this;

        seatList = findViewById(R.id.seatrec);
        errorText = findViewById(R.id.errortxt);
        MaterialTextView disclaimer = findViewById(R.id.disclaimer);

        Bundle extras = getIntent().getExtras();
        sourceStation = extras.getString("src");
        destStation = extras.getString("dest");
        String journeyDateValue = extras.getString("date");
        // selectedDate and journeyDate both start as the date from the extras.
        selectedDate = journeyDateValue;
        journeyDate = journeyDateValue;
        quota = extras.getString("quota");

        dateScroll = findViewById(R.id.dateview);
        dateContainer = findViewById(R.id.horiz);

        MaterialTextView topText = findViewById(R.id.toptxt);
        topText.setText(sourceStation + " - " + destStation + "  Trains");

        // Sends an event name together with the search values to a background helper.
        TrainUtils.fetchInBackground(this, "searched_seats_between", sourceStation, destStation, journeyDate, quota);

        RecyclerView recyclerView = seatList.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        seatList.setLayoutManager(linearLayoutManager);
        seatList.setNestedScrollingEnabled(true);
        seatList.setDrawingCacheEnabled(true);
        seatList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // veil() shows the placeholder loading state over the list before the task runs.
        seatList.veil();

        // The task receives this activity and works with the fields prepared above.
        new LoadResultsTask(this).execute(new Void[0]);
    }
}
