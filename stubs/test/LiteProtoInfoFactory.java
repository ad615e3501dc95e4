// Stand-in for the built-in MessageInfoFactory kinds of the protobuf copy inside androidx.datastore; see
// ProtoInfoFactory.
package test;

public class LiteProtoInfoFactory extends ProtoInfoFactory implements LiteInfoFactory {
    public static final LiteProtoInfoFactory PRIMARY = new LiteProtoInfoFactory(0);

    public LiteProtoInfoFactory(int kind) {
        super(kind);
    }
}
