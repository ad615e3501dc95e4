/*
 * Unchecked wrapper that carries an IOException as its cause; getIoException casts that cause
 * back, which fits instances built from an IOException.
 */
package test;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {
    public WrappedIoException(IOException cause) {
        super(cause);
    }

    public final IOException getIoException() {
        return (IOException) getCause();
    }

    public WrappedIoException(Throwable cause) {
        super(cause);
    }
}
