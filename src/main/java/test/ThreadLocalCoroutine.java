/*
 * Resumes a delegate continuation with the delegate's context installed on the thread, and can
 * keep a per-thread snapshot of outer thread state. resumeWith first restores and drops any
 * recorded snapshot, then installs the context, resumes and restores the earlier state in finally.
 * clearThreadState tells that finally whether restoring is still needed.
 */
package test;

@SuppressWarnings("ALL")
public final class ThreadLocalCoroutine extends ScopedContinuation {
    public final ThreadLocal threadLocal = new ThreadLocal();
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(CoroutineContext context, ContinuationCore continuation) {
        // When the context lacks ContextKey.key, the superclass receives the context plus that
        // key.
        super(context.get(ContextKey.key) == null ? context.plus(ContextKey.key) : context, continuation);
        // Without a DispatchedContinuation interceptor, the snapshot is taken now: the update and
        // immediate restore yield the old value that updateThreadLocal records.
        if (!(continuation.getContext().get(InterceptorKey.key) instanceof DispatchedContinuation)) {
            Object oldValue = ThreadContextHelper.updateThreadContext(context, null);
            ThreadContextHelper.restoreThreadContext(context, oldValue);
            updateThreadLocal(context, oldValue);
        }
    }

    public final void updateThreadLocal(CoroutineContext context, Object oldValue) {
        // The flag lets clearThreadState and resumeWith tell a snapshot that was recorded and
        // later removed from one never recorded.
        this.threadLocalIsSet = true;
        this.threadLocal.set(new ContextSnapshot(context, oldValue));
    }

    public final boolean clearThreadState() {
        // false when the saved thread state was already taken and restored by resumeWith
        if (this.threadLocalIsSet && this.threadLocal.get() == null) {
            this.threadLocal.remove();
            return false;
        }

        this.threadLocal.remove();
        return true;
    }

    @Override
    public final void resumeWith(Object result) {
        if (this.threadLocalIsSet) {
            ContextSnapshot context = (ContextSnapshot)this.threadLocal.get();
            if (context != null) {
                ThreadContextHelper.restoreThreadContext((CoroutineContext) context.context, context.state);
            }
            this.threadLocal.remove();
        }

        Object unwrappedResult = Preconditions.unwrap(result);
        Continuation delegate = this.delegate;
        CoroutineContext context = delegate.getContext();
        Object oldValue = ThreadContextHelper.updateThreadContext(context, null);
        // When the update reports noThreadState, no helper coroutine is made, so the finally block
        // restores unconditionally.
        ThreadLocalCoroutine coroutine = oldValue != ThreadContextHelper.noThreadState ? AlarmScheduler.createCoroutine(delegate, context, oldValue) : null;
        try {
            this.delegate.resumeWith(unwrappedResult);
        } finally {
            if (coroutine == null || (coroutine).clearThreadState()) {
                ThreadContextHelper.restoreThreadContext(context, oldValue);
            }
        }
    }
}
