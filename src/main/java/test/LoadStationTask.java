/*
 * Holds two unrelated jobs, chosen by the constructor. The live-station constructor shows the
 * progress bar, veils the train list and starts a thread on run(). That thread fetches the trains
 * at srcCode, looks up each name in the local database and hands the rows to the UI thread. The
 * update constructor does its whole job at once and starts no thread. run() casts activity to
 * LiveStationActivity, so it belongs only to the live-station job.
 */
package test;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.norratra.trackmytrain.AppUpdateActivity;
import com.norratra.trackmytrain.LiveStationActivity;
import com.norratra.trackmytrain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two jobs that start themselves when built.
 * Live station: the trains due at a station in the next hours, only those going on to destCode when
 * it is given (TrainRunningClient.fetchTrainsAtStation), are listed in the screen's veil list; the
 * screen is told through ActionRunnable 15, a failure through DispatchTask 15.
 * App update ("Update Directly"): the download dialog gives way to AppUpdateActivity, which fetches
 * the apk at payload[1].
 */
public final class LoadStationTask implements Runnable {
    /**
     * srcCode and destCode are null for the update job.
     */
    public final Activity activity;
    public final String srcCode;
    public final String destCode;

    public LoadStationTask(LiveStationActivity activity, TrainUtils utils, String srcCode, String destCode) {
        this.activity = activity;
        this.srcCode = srcCode;
        this.destCode = destCode;
        // Touches views before the thread starts, so this constructor must be called on the UI
        // thread.
        activity.findViewById(R.id.prog).setVisibility(View.VISIBLE);
        activity.trainList.veil();
        new Thread(this).start();
    }

    /**
     * payload must hold a String link at index 1. A shorter list throws IndexOutOfBoundsException
     * after the dialog has already been dismissed.
     */
    public LoadStationTask(TrainUtils utils, Activity activity, ArrayList payload, LoadingDialog dialog) {
        this.activity = activity;
        this.srcCode = null;
        this.destCode = null;
        TrainUtils.dismissAlertDialogSafely(dialog);
        Intent intent = new Intent(activity, AppUpdateActivity.class);
        intent.putExtra("link", (String) payload.get(1));
        activity.startActivity(intent);
    }

    @Override
    public final void run() {
        final LiveStationActivity screen = (LiveStationActivity) activity;
        try {
            // An empty destCode counts as none, so no destination filter is passed.
            final ArrayList trains = TrainRunningClient.fetchTrainsAtStation(srcCode, destCode == null || destCode.equals("") ? null : destCode);
            DatabaseHelper db = new DatabaseHelper(screen);
            db.openConnection("unf", false, false);
            final ArrayList<String> names = new ArrayList<>();
            for (Object train : trains) {
                // One query per train, with names kept at the same index as trains so the adapter
                // can pair them. A train missing from the table gets an empty name, and
                // try-with-resources closes each cursor.
                try (Cursor cursor = db.database.rawQuery("select trname from trains where trno like ?", new String[]{(String) ((List) train).get(0)})) {
                    names.add(cursor.moveToFirst() ? cursor.getString(0) : "");
                }
            }
            db.closeConnection();
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.findViewById(R.id.prog).setVisibility(View.GONE);
                    MaterialTextView info = screen.findViewById(R.id.lsinfo);
                    // The adapter is set even for an empty result, so an earlier list is always
                    // replaced.
                    screen.trainList.setAdapter(new Rows(trains, names));
                    if (trains.isEmpty()) {
                        info.setText("No trains in the next 8 hours");
                        info.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Non-empty results go to ActionRunnable 15 with the info view. Since this
                    // already runs on the UI thread, runOnUiThread runs it at once.
                    screen.runOnUiThread(new ActionRunnable(15, screen, info, false));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            TrainUtils.logMessage("live station failed: " + e);
            screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.findViewById(R.id.prog).setVisibility(View.GONE);
                    TrainUtils.showToast(screen, "Unable to load trains, try again");
                }
            });
            // Queued after the runnable above, so DispatchTask 15 runs once the progress bar is
            // hidden and the toast shown.
            screen.runOnUiThread(new DispatchTask(15, screen));
        }
    }

    /**
     * One row per train: number and name, scheduled and expected time, the delay text, its route
     * and platform (the ten strings of fetchTrainsAtStation).
     */
    public static final class Rows extends RecyclerView.Adapter<Rows.Row> {
        public final ArrayList trains;
        public final ArrayList<String> names;

        public Rows(ArrayList trains, ArrayList<String> names) {
            this.trains = trains;
            this.names = names;
        }

        public static final class Row extends RecyclerView.ViewHolder {
            public Row(View view) {
                super(view);
            }
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.trainlistitem, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            // Row fields by index: 0 is the number, 4 and 5 go to the tdep and tarr views in
            // 12-hour form, 6 is shown as is, 1 and 2 are joined with an arrow, and 3 follows
            // "PF". The name comes from names at the same position.
            List values = (List) trains.get(position);
            View v = row.itemView;
            ((MaterialTextView) v.findViewById(R.id.trno)).setText((String) values.get(0));
            ((MaterialTextView) v.findViewById(R.id.trname)).setText(names.get(position));
            ((MaterialTextView) v.findViewById(R.id.tdep)).setText(TrainUtils.formatTime12Hour((String) values.get(4)));
            ((MaterialTextView) v.findViewById(R.id.ttime)).setText((String) values.get(6));
            ((MaterialTextView) v.findViewById(R.id.tarr)).setText(TrainUtils.formatTime12Hour((String) values.get(5)));
            ((MaterialTextView) v.findViewById(R.id.tdays)).setText(values.get(1) + " → " + values.get(2));
            ((MaterialTextView) v.findViewById(R.id.tvalid)).setText("PF " + values.get(3));
        }

        @Override
        public int getItemCount() {
            // The count follows trains. names is as long because run adds exactly one name per
            // train.
            return trains.size();
        }
    }
}
