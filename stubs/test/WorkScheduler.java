// Stand-in for Firebase Analytics' measurement worker scheduler (work runs on one worker thread).
package test;

public class WorkScheduler {

    public volatile Thread worker;

    /** Measurement components are only touched on the worker; the first caller becomes it. */
    public final void checkOnWorkerThread() {
        // Never throws; Firebase's check throws off the worker thread.
        if (worker == null) worker = Thread.currentThread();
    }
}
