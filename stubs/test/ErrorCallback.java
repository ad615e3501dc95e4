// Stand-in for Play services tasks' TaskCompletionSource (sets the result or error of a task once).
package test;

/**
 * This stub stores the outcome in its own fields and notifies no Task or listener.
 */
public class ErrorCallback {

    public final ErrorCallback target = this;
    public Object result;
    public Exception error;
    public boolean complete;

    public final synchronized void setResult(Object value) {
        if (!trySetResult(value)) throw new IllegalStateException("Task is already complete");
    }

    public final synchronized void setError(Exception e) {
        if (!trySetError(e)) throw new IllegalStateException("Task is already complete");
    }

    public final synchronized boolean trySetResult(Object value) {
        if (complete) return false;
        complete = true;
        result = value;
        return true;
    }

    public final synchronized boolean trySetError(Exception e) {
        if (complete) return false;
        complete = true;
        error = e;
        return true;
    }

    public final void onError(Exception e) {
        trySetError(e);
    }
}
