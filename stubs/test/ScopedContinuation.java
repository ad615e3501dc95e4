// Stand-in for kotlinx.coroutines' ScopeCoroutine: a coroutine with its own context that hands its result to the
// continuation of its caller (delegate).
package test;

public abstract class ScopedContinuation implements Continuation {
    public final CoroutineContext context;
    public final ContinuationCore delegate;

    public ScopedContinuation(CoroutineContext context, ContinuationCore delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /** Resumes the caller with the coroutine's result. */
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
