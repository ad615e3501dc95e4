package test;

/**
 * The continuation of {@link SuspendingTask#execute}: keeps its state while suspended and calls it again on resume.
 */
public final class SuspendContinuation extends ContinuationCore {
    public final SuspendingTask outer;
    public Object result;
    public int state;
    public SuspendingTask continuation;
    public Object data;
    public CapturedState context;

    public SuspendContinuation(SuspendingTask task, Continuation continuation) {
        super(continuation);
        this.outer = task;
    }

    @Override
    public final Object resumeWith(Object value) {
        this.data = value;
        // Setting the sign bit marks this state as a resumption, so execute continues from the
        // saved point instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return SuspendingTask.execute(this.outer, null, this);
    }
}
