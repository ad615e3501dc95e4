package test;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;

/**
 * Two jobs under one name. Its statics register what a running-status screen has running (the
 * refresh handlers, the screens, the location clients with their requests) so that a newly opened
 * status screen can stop them. As a base class it is a background job: doInBackground runs on a
 * worker (BackgroundLoadTask's default mode calls run()), onPostExecute on the UI thread (through
 * finish()). A job starts by itself once it is built.
 */
public abstract class RunStatusService {
    public static Set handlers;
    public static Set activities;
    public static Map clients;

    /**
     * Posting also lets a caller on the UI thread set fields right after new, since the job starts
     * only after the current message ends.
     */
    public RunStatusService() {
        // Started from the UI thread's queue, so the subclass has finished its constructor before
        // the work begins.
        new Handler(Looper.getMainLooper()).post(new JobStarter(this));
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    /**
     * Final, so subclasses supply only the two hooks, and the worker and UI-thread steps stay in
     * this order.
     */
    public final void run() {
        doInBackground();
    }

    public final void finish() {
        onPostExecute();
    }

    static final class JobStarter implements Runnable {
        final RunStatusService job;

        JobStarter(RunStatusService job) {
            this.job = job;
        }

        @Override
        public void run() {
            new BackgroundLoadTask(2, job).execute(new Void[0]);
        }
    }

    /** Like Guava's Objects.equal: two values that may be null. */
    public static boolean equal(Object first, Object second) {
        // Both null gives true; equals is called only on a non-null first value.
        return first == second || (first != null && first.equals(second));
    }

    /** Like Gson's TroubleshootingGuide.createUrl: the guide's section for an error id. */
    public static String linkFor(String id) {
        return "https://github.com/google/gson/blob/main/Troubleshooting.md#" + id;
    }
}
