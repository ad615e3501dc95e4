// Stand-in for protobuf-lite's InvalidProtocolBufferException.
package test;

import java.io.IOException;

public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }

    /**
     * Real protobuf returns the InvalidWireTypeException subclass here.
     */
    public static InvalidMessageException invalidWireType() {
        return new InvalidMessageException("Protocol message tag had invalid wire type.");
    }
}
