package test;

/**
 * The running-status service could not be reached in time.
 */
public class ServiceException extends Exception {
    /**
     * Both forms only pass through to Exception; no cause is kept.
     */
    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }
}
