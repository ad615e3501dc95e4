// Stand-in for Play services tasks' Task (the completed result a continuation receives): value or error.
package test;

public class JsonSource {

    public final Object value;
    public final Exception error;
    public final boolean canceled;

    public JsonSource(Object value, Exception error, boolean canceled) {
        this.value = value;
        this.error = error;
        this.canceled = canceled;
    }

    public final boolean isSuccessful() {
        return error == null && !canceled;
    }

    public final boolean isCanceled() {
        return canceled;
    }

    /**
     * Play services throws RuntimeExecutionException on failure and CancellationException on
     * cancel; this throws IllegalStateException.
     */
    public final Object getValue() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }

    public final Exception getError() {
        return error;
    }

    public final Exception getException() {
        return error;
    }
}
