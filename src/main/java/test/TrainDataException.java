/*
 * An IOException that carries only the given message, passed to the IOException constructor.
 */
package test;

import java.io.IOException;

public final class TrainDataException extends IOException {
    public TrainDataException(String message) {
        super(message);
    }
}
