package test;

import android.view.View;

import com.norratra.trackmytrain.R;
import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Steps after a train's timetable has been loaded into the running-status screen: 0 (UI thread)
 * hides the progress bar, 1 starts the first status fetch and the refresh loop at the interval of
 * the current mode (15 seconds in GPS mode, as a mode change sets it).
 */
public final class PostLoadRunnable implements Runnable {
    public final BackgroundLoadTask task;
    public final int step;

    public PostLoadRunnable(BackgroundLoadTask task, int step) {
        this.task = task;
        this.step = step;
    }

    @Override
    public final void run() {
        // target must be a TrainStatusActivity or the cast throws.
        TrainStatusActivity activity = (TrainStatusActivity) task.target;
        switch (step) {
            case 0:
                activity.findViewById(R.id.prog).setVisibility(View.GONE);
                break;
            default:
                // Any step other than 0 lands here; mode 2 refreshes every 15 seconds whatever
                // interval was picked.
                TrainStatusActivity.scheduleRefresh(activity, activity.trackMode == 2 ? 15 : activity.fetchIntervalSec);
                break;
        }
    }
}
