// Stand-in for the ByteString of the protobuf copy inside androidx.datastore; see ByteData.
package test;

public class LiteByteData extends ByteData {
    public LiteByteData(byte[] bytes) {
        super(bytes);
    }
}
