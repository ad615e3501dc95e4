package test;

/**
 * The location of the visible cell towers is not known.
 */
public class UnavailableLocationException extends Exception {
    /**
     * Thrown without a message, so getMessage() returns null.
     */
    public UnavailableLocationException() {
        super();
    }

    public UnavailableLocationException(String message) {
        super(message);
    }
}
