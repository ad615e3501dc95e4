// Stand-in for protobuf-lite's ByteString constants (ByteString.EMPTY) that test.FieldType names.
package test;

public final class ByteStrings {
    public static final ByteString EMPTY = ByteString.EMPTY;
}
