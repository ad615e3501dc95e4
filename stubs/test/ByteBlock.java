// Stand-in for protobuf-lite's ByteString under the name its field reader returns; see ByteChunk.
package test;

public class ByteBlock extends ByteChunk {
    public ByteBlock(byte[] bytes) {
        super(bytes);
    }
}
