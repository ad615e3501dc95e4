/*
 * Runnable base that records wall-clock and elapsed time at construction, then runs execute unless
 * its owner is cancelled. A failure in execute is reported to the owner and then handled like a
 * cancellation through onCancelled.
 */
package test;

import android.os.SystemClock;

/**
 * Runnable that records when it was created and hands failures to its owner.
 */
public abstract class TimedTask implements Runnable {
    public final TaskOwner owner;
    public final long createdAtMillis;
    public final long startedAtElapsed;
    public final boolean reportErrors;

    public TimedTask(TaskOwner owner) {
        this(owner, true);
    }

    public abstract void execute();

    public void onCancelled() {
    }

    @Override
    public final void run() {
        if (owner.cancelled) {
            onCancelled();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            owner.reportError(e, false, reportErrors);
            onCancelled();
        }
    }

    public TimedTask(TaskOwner owner, boolean reportErrors) {
        this.owner = owner;
        // owner and owner.metrics must be non-null; dereferencing them throws NullPointerException
        // otherwise.
        owner.metrics.getClass();
        this.createdAtMillis = System.currentTimeMillis();
        owner.metrics.getClass();
        this.startedAtElapsed = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }
}
