// Stand-in for kotlinx.coroutines' ThreadContext functions, which put a context's thread-context elements
// (ThreadContextElement, e.g. a coroutine name or an MDC) on the current thread. The contexts here carry no such
// element type, so there is never anything to put or take back.
package test;

public final class ThreadContextHelper {
    /** The state returned when the context holds no thread-context element. */
    public static final Object noThreadState = new NamedSymbol("NO_THREAD_ELEMENTS");

    private ThreadContextHelper() {
    }

    /** Puts context's thread-context elements on this thread; returns the state restoreThreadContext takes back. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return noThreadState;
    }

    /** Takes back what updateThreadContext put on this thread (nothing, for noThreadState). */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
    }
}
