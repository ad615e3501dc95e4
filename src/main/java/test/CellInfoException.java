package test;

/**
 * The phone's cell information cannot be used to find a location (for example the towers of this carrier are not downloaded yet).
 */
public class CellInfoException extends Exception {
    /**
     * Thrown without a message.
     */
    public CellInfoException() {
        super();
    }

    /**
     * The message says why the cell information cannot be used.
     */
    public CellInfoException(String message) {
        super(message);
    }
}
