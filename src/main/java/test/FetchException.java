package test;

/**
 * The delays of the running status could not be read or applied.
 */
public class FetchException extends Exception {
    /**
     * For failures with no detail to report; the other constructor takes a message.
     */
    public FetchException() {
        super();
    }

    public FetchException(String message) {
        super(message);
    }
}
