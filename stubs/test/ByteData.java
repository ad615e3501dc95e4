// Stand-in for protobuf-lite's ByteString as the CodedOutputStream writer (test.TypedHolder) takes it; see ByteChunk.
package test;

public class ByteData extends ByteChunk {
    public ByteData(byte[] bytes) {
        super(bytes);
    }
}
