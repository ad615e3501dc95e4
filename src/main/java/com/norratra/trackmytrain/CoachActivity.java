package com.norratra.trackmytrain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import test.BaseActivity;
import test.CoachLayouts;
import test.LocaleHelper;
import test.Passenger;
import test.TrainUtils;
import test.ViewTask;

/**
 * The coach position of a train and the seat map of a chosen coach. Extras: trno, trname, rake,
 * coach (the codes from the engine end, joined by ","), reversals (station names joined by ",",
 * or "null") and plist (the passengers of a ticket, or null), whose berths are marked. The strip
 * starts with the engine (child 0), coach i is child i + 1; a tap on a coach centres it and shows
 * its seats. With passengers the coach of the first one is shown first.
 */
public class CoachActivity extends BaseActivity {
    public CoachActivity self;
    public LinearLayout coachLayout;
    public HorizontalScrollView coachScroll;
    public LinearLayout seatMap;
    public String[] coaches;
    public ArrayList passengers;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setAppLocale(this, LocaleHelper.getCurrentLanguage());
        self = this;
        setContentView(R.layout.coach_activity);
        Bundle extras = getIntent().getExtras();
        String trainNo = extras.getString("trno");
        ((MaterialTextView) findViewById(R.id.trno)).setText(trainNo);
        ((MaterialTextView) findViewById(R.id.trname)).setText(extras.getString("trname"));
        // The rake may arrive wrapped in brackets, and these are stripped. A missing extra shows
        // an empty rake.
        String rake = extras.getString("rake", "").replace("[", "").replace("]", "");
        ((MaterialTextView) findViewById(R.id.rake)).setText("Rake: " + rake);
        // The literal string "null" means there are no reversals.
        String reversals = extras.getString("reversals", "null");
        ((MaterialTextView) findViewById(R.id.reversals)).setText(reversals.equals("null")
                ? "No Reversals" : "Reversals at: " + reversals.replace(",", ", "));
        passengers = (ArrayList) extras.getSerializable("plist");
        // A missing extra gives one empty code. That code matches no seat layout, so its "no
        // seats" message is shown.
        coaches = extras.getString("coach", "").split(",");
        coachLayout = findViewById(R.id.coachlayout);
        coachScroll = findViewById(R.id.coachscroll);
        seatMap = findViewById(R.id.seatmap);
        TrainUtils.fetchInBackground(this, "opened_coach", trainNo);

        LayoutInflater inflater = getLayoutInflater();
        TextView engine = (TextView) inflater.inflate(R.layout.coach_item, coachLayout, false);
        engine.setText("Engine \u21e6");
        engine.setBackgroundResource(R.drawable.engine_res);
        coachLayout.addView(engine);
        int first = -1;
        for (int i = 0; i < coaches.length; i++) {
            // Codes are trimmed so that passenger matching and layoutOf see "B3" rather than "
            // B3".
            coaches[i] = coaches[i].trim();
            TextView coachView = (TextView) inflater.inflate(R.layout.coach_item, coachLayout, false);
            coachView.setText(coaches[i]);
            // The click holds the index into coaches. Its child index in the strip is i + 1,
            // because the engine is child 0.
            coachView.setOnClickListener(new CoachClick(this, i));
            coachLayout.addView(coachView);
            // Only the first passenger is used. If the same code appears twice in the rake, the
            // later position wins.
            if (passengers != null && passengers.size() > 0
                    && coaches[i].equals(((Passenger) passengers.get(0)).currentCoach)) {
                first = i;
            }
        }
        // Starts on the first coach with seats when no passenger's coach is in the rake.
        if (first == -1) {
            first = 0;
            // The loop runs backwards so the lowest seated index is the last one written. With no
            // seated coach, start stays 0.
            for (int i = coaches.length - 1; i >= 0; i--) {
                if (layoutOf(coaches[i]) != 0) {
                    first = i;
                }
            }
        }
        final int start = first;
        // showCoach is deferred until the scroll view has run its pending layout.
        coachScroll.post(new Runnable() {
            @Override
            public void run() {
                showCoach(start);
            }
        });
    }

    /** Shows the seats of the coach at position and centres it in the strip. */
    public final void showCoach(int position) {
        String code = coaches[position];
        int layout = layoutOf(code);
        TextView name = findViewById(R.id.coachname);
        // The old seat map is cleared, so the previous coach's seats do not stay on screen.
        if (layout == 0) {
            name.setText(code + ": no seats for passengers in this coach");
            seatMap.removeAllViews();
        } else {
            name.setText("Coach " + code);
            CoachLayouts.buildCoachView(this, seatMap, layout, passengers, code);
        }
        coachScroll.post(new ViewTask(position, 2, this));
    }

    /** The seat layout of a coach by its code's class letter, 0 for coaches without seats. */
    public static int layoutOf(String code) {
        // The whole code must match. "B", "B3" and "B12" get the 3A layout, while "b3" or "B3X"
        // fall through to 0.
        if (code.matches("H\\d*")) {
            return R.raw.coach_1a;
        }
        if (code.matches("A\\d*")) {
            return R.raw.coach_2a;
        }
        if (code.matches("B\\d*")) {
            return R.raw.coach_3a;
        }
        if (code.matches("C\\d*")) {
            return R.raw.coach_cc;
        }
        if (code.matches("E\\d*")) {
            return R.raw.coach_ec;
        }
        return 0;
    }

    public void back(View view) {
        finish();
    }

    /** A tap on a coach of the strip. */
    public static final class CoachClick implements View.OnClickListener {
        public final CoachActivity activity;
        public final int position;

        public CoachClick(CoachActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            activity.showCoach(position);
        }
    }
}
