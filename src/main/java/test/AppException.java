package test;

/**
 * The live status server reports that no running data is available for the chosen date.
 */
public class AppException extends Exception {
    /**
     * Carries no message; the type alone tells the caller there is no running data.
     */
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }
}
