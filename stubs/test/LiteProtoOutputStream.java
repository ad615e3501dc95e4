// Stand-in for the CodedOutputStream of the protobuf copy inside androidx.datastore; see ProtoOutputStream.
package test;

public class LiteProtoOutputStream extends ProtoOutputStream {
    public LiteProtoOutputStream(byte[] buffer) {
        super(buffer);
    }
}
