package test;

/**
 * {@link SuspendingTask#execute} 的续体，保存挂起时的状态并在恢复时重新调用它。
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
    public final Object resumeWith(Object obj) {
        this.data = obj;
        // Setting the sign bit marks this state as a resumption, so execute continues from the
        // saved point instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return SuspendingTask.execute(this.outer, null, this);
    }
}
