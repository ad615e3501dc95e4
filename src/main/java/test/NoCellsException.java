package test;

/**
 * No cell tower could be read from the phone.
 */
public class NoCellsException extends Exception {
    /**
     * Carries no message; use the other form to say why.
     */
    public NoCellsException() {
        super();
    }

    public NoCellsException(String message) {
        super(message);
    }
}
