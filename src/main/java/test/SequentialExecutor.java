/*
 * Runs submitted tasks on a delegate Executor through a queue guarded by the queue's own monitor.
 * execute wraps a task in a GuardedRunnable, enqueues it and hands the shared QueueWorker to the
 * delegate. When runState is 3 or 4, execute queues the raw task without submitting the worker.
 * runState and runSequence are read and written under the queue lock and coordinate execute with
 * QueueWorker, which is built around this executor.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque queue;
    public final Executor delegate;
    public int runState;
    public long runSequence;
    public final QueueWorker workerRunnable;

    public SequentialExecutor(final Executor delegate) {
        this.queue = new ArrayDeque();
        // runState starts at 1. execute moves it to 2 after enqueueing, and to 3 once the delegate
        // has accepted the worker.
        this.runState = 1;
        this.runSequence = 0L;
        this.workerRunnable = new QueueWorker(this);
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void execute(final Runnable task) {
        Preconditions.checkNotNull(task);
        final long runSequence;
        final GuardedRunnable wrapped;
        synchronized (this.queue) {
            // In state 3 or 4 the task is queued unwrapped, and no worker is handed to the
            // delegate.
            if (this.runState == 4 || this.runState == 3) {
                this.queue.add(task);
                return;
            }
            // This snapshot is compared later to see whether runSequence has moved on in the
            // meantime.
            runSequence = this.runSequence;
            wrapped = new GuardedRunnable(task, 1);
            this.queue.add(wrapped);
            this.runState = 2;
        }
        try {
            // The delegate is called outside the lock, so the queue monitor is never held during
            // this call.
            this.delegate.execute(this.workerRunnable);
        }
        catch (RuntimeException | Error t) {
            synchronized (this.queue) {
                // The wrapped task is taken back out only while the state is still 1 or 2.
                final boolean removed = (this.runState == 1 || this.runState == 2) && this.queue.removeLastOccurrence(wrapped);
                // a rejected task that was taken back out of the queue is dropped silently
                if (!(t instanceof RejectedExecutionException) || removed) {
                    // This throws for any failure other than a rejection, and for a rejection
                    // whose task was removed. A rejection whose task was no longer in the queue
                    // returns quietly.
                    throw t;
                }
            }
            return;
        }
        // This read without the lock is only a quick exit. The locked check below repeats it
        // together with the sequence test.
        if (this.runState != 2) {
            return;
        }
        synchronized (this.queue) {
            // The state moves to 3 only if runSequence is unchanged since the snapshot and the
            // state is still 2.
            if (this.runSequence == runSequence && this.runState == 2) {
                this.runState = 3;
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
