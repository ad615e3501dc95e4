// Stand-in for protobuf-lite's Reader: the wire-format reader that unknown fields are parsed from.
package test;

import java.io.IOException;

public interface FieldReader {
    int getTag();

    /** Moves to the next field and returns its number, or Integer.MAX_VALUE at the end. */
    int nextFieldNumber() throws IOException;

    long readVarint64() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    ByteBlock readBytes() throws IOException;
}
