/*
 * Failure type whose three constructors pass a message, a cause, or both to BaseFailure with an
 * extra 0.
 */
package test;

public final class WrappedFailure extends BaseFailure {
    public WrappedFailure(String message) {
        super(message, 0);
    }

    public WrappedFailure(String message, Throwable cause) {
        super(message, cause, 0);
    }

    public WrappedFailure(Throwable cause) {
        super(cause, 0);
    }
}
