/*
 * A single shared dispatcher that ignores the dispatch context and hands each runnable to the
 * default dispatcher's scheduler with the blocking task context.
 */
package test;

public final class BackgroundDispatcher extends TaskDispatcher {
    public static final BackgroundDispatcher INSTANCE = new BackgroundDispatcher();

    @Override // test.TaskDispatcher
    public final void dispatch(DispatchContext context, Runnable runnable) {
        AppDispatchers.defaultDispatcher.scheduler.dispatchWithContext(runnable, TaskContexts.blocking, false);
    }
}
