// Stand-in for kotlinx.coroutines' CompletedExceptionally (a coroutine result that holds the failure).
package test;

public class ContinuationBase {

    public final Throwable cause;
    public volatile boolean handled;

    public ContinuationBase(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
