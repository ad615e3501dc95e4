// Stand-in for Play services tasks' Task implementation (zzw) as Firebase Remote Config uses it: a result computed once, with listeners run on their executors.
package test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DeferredTaskImpl {

    private final Object lock = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final void setResult(Object value) {
        finish(value, null);
    }

    public final void setException(Exception error) {
        finish(null, error);
    }

    private void finish(Object value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) listener.run();
    }

    private void addListener(Executor executor, AwaitListener listener) {
        Runnable call = () -> executor.execute(listener::onDone);
        synchronized (lock) {
            if (!complete) {
                listeners.add(call);
                return;
            }
        }
        call.run();
    }

    /**
     * Unlike Play services tasks, where each kind of listener runs only for its own outcome, this
     * stub runs success, failure and canceled listeners alike on any completion.
     */
    public final void addOnSuccessListener(Executor executor, AwaitListener listener) {
        addListener(executor, listener);
    }

    public final void addOnFailureListener(Executor executor, AwaitListener listener) {
        addListener(executor, listener);
    }

    public final void addOnCanceledListener(Executor executor, AwaitListener listener) {
        addListener(executor, listener);
    }
}
