/*
 * A checked exception with no message. The second constructor ignores its int argument.
 */
package test;

public final class NoDataException extends Exception {
    public NoDataException() {
    }

    public NoDataException(int i) {
    }
}
