package test;

/**
 * The train does not run on the chosen start date.
 */
public class NotRunningException extends Exception {
    /**
     * Carries no message; use the other form to say why.
     */
    public NotRunningException() {
        super();
    }

    public NotRunningException(String message) {
        super(message);
    }
}
