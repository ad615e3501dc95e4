package test;

import com.norratra.trackmytrain.TrainBetweenStationsActivity;

/**
 * Work for the trains-between-stations screen that runs off the UI thread: start() runs execute()
 * on a new thread.
 */
public abstract class SearchTask implements Runnable {
    public final TrainBetweenStationsActivity activity;

    public SearchTask(TrainBetweenStationsActivity activity) {
        this.activity = activity;
    }

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }

    public final void start() {
        // Each call makes a new thread, so calling start() twice runs execute() twice at once.
        new Thread(this).start();
    }
}
