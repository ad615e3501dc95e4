// Stand-in for kotlinx.coroutines' UndeliveredElementException.
package test;

public class UndeliveredElementException extends RuntimeException {

    /**
     * The int argument is ignored; kotlinx.coroutines' constructor takes only the message and
     * cause.
     */
    public UndeliveredElementException(String message, Throwable cause, int unused) {
        super(message, cause);
    }
}
