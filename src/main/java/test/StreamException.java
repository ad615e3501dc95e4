/*
 * Checked IOException subtype with no message and no cause.
 */
package test;

import java.io.IOException;

public final class StreamException extends IOException {
    public StreamException() {
        super();
    }
}
