package test;

public final class ResumableCall extends ContinuationCore {
    public Object result;
    public int resumeState;
    public final DispatchTask owner;
    public Object savedA;
    public Object savedB;

    public ResumableCall(final DispatchTask task, final Continuation completion) {
        super(completion);
        this.owner = task;
    }

    @Override
    public final Object resume(final Object result) {
        this.result = result;
        // The sign bit marks the call as resumed so the owner continues instead of starting anew.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}
