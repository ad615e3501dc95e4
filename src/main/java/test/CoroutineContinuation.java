package test;

// Continuation state for a suspending call on the owner
public final class CoroutineContinuation extends ContinuationCore {
    public final ResourceLock owner;
    public int label;
    public ResourceLock frame;
    public Object result;
    public SuspendedChild child;

    public CoroutineContinuation(ResourceLock owner, ResumeCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to mark a resumed call before running owner.execute again.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
