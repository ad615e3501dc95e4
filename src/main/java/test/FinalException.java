/*
 * Result state holding a throwable cause, checked through Checks.checkParameter under the name
 * finalException before being stored.
 */
package test;

public final class FinalException extends ResultState {
    public final Throwable cause;

    public FinalException(Throwable cause) {
        super();
        Checks.checkParameter("finalException", cause);
        this.cause = cause;
    }
}
