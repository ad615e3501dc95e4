package test;

/**
 * A failure of a screen's background work, reported on that screen (DispatchTask 0 shows "Unknown
 * Error" there).
 */
public final class ErrorHolder {
    public final BackgroundTask owner;
    public final Exception error;

    /**
     * owner is the task whose work failed; error is the cause.
     */
    public ErrorHolder(BackgroundTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }
}
