/*
 * Runs the split-train search for an activity off the UI thread. AsyncTask calls onPreExecute
 * first, then doInBackground, then onPostExecute. The pre and post steps show and hide the
 * progress view around the search.
 */
package test;

import android.os.AsyncTask;
import android.view.View;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.SplitJourneyActivity;

import java.util.Date;

public final class SplitJourneyTask extends AsyncTask<Void, Void, Void> {

    public final SplitJourneyActivity taskActivity;
    public final SplitJourneyActivity uiActivity;

    public SplitJourneyTask(SplitJourneyActivity activity) {
        this.taskActivity = activity;
        this.uiActivity = activity;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs after doInBackground returns, including after the caught-error path, so the
        // progress view is always hidden again.
        uiActivity.findViewById(R.id.prog).setVisibility(View.GONE);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        uiActivity.findViewById(R.id.prog).setVisibility(View.VISIBLE);
    }

    @Override
    protected final Void doInBackground(Void[] params) {
        long startTime = Clock.now();
        SplitJourneyActivity activity = taskActivity;
        // Any Exception from the search is caught and reported as a message, so the task still
        // completes and onPostExecute still runs.
        try {
            long time = new Date().getTime();
            activity.findSplitTrains(new Date());
            TrainUtils.logMessage("Completed in " + ((new Date().getTime() - time)) + "");
        } catch (Exception e) {
            TrainUtils.showMessage(activity.activity, "Unknown error...");
        }
        // Logs the total elapsed time on both the success and the failure path.
        TrainUtils.logMessage("completed task in " + ((new Date().getTime() - startTime)) + "");
        return null;
    }
}
