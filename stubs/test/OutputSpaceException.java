// Stand-in for protobuf-lite's CodedOutputStream.OutOfSpaceException: the output array is full.
package test;

import java.io.IOException;

public class OutputSpaceException extends IOException {
    public OutputSpaceException(String message) {
        super(message);
    }
}
