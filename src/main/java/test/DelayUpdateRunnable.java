package test;

import com.norratra.trackmytrain.TrainStatusActivity;

/**
 * Shows the next station and the destination with their expected times once the delays are known.
 */
public final class DelayUpdateRunnable implements Runnable {
    public final TrainStatusActivity activity;
    public final int mainIndex;
    public final int delay;

    public DelayUpdateRunnable(TrainStatusActivity activity, int mainIndex, int delay) {
        this.activity = activity;
        this.mainIndex = mainIndex;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // updateNextStation shows the stations, so post this to the UI thread.
        activity.updateNextStation(mainIndex, delay);
    }
}
