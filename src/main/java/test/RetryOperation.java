/*
 * Continuation that, when resumed, stores the result, sets a flag bit in state and passes itself
 * back to owner.dispatch.
 */
package test;

public final class RetryOperation extends ContinuationCore {
    public final Dispatcher owner;
    public Dispatcher delegate;
    public Object input;
    public int state;
    public Object resumeValue;

    public RetryOperation(Dispatcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        this.resumeValue = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower state bits
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, this);
    }
}
