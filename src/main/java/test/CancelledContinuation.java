/*
 * Builds the result of a cancelled continuation: it carries the given cause, or, when that is
 * null, a CancellationException naming the continuation. It also holds a resumed flag that can be
 * set only once.
 */
package test;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends ContinuationBase {
    /**
     * The updater works by field name, so _resumed must stay a volatile int with exactly that
     * name.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuation(Continuation continuation, Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException(
                "Continuation " + continuation + " was cancelled normally"
        ), handled);
    }

    /**
     * Atomically marks this continuation as resumed.
     * Only the first call succeeds; later calls return false.
     */
    public final boolean markResumed() {
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }
}
