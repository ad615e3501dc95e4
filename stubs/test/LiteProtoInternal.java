// Stand-in for the Internal of the protobuf copy inside androidx.datastore: its charset and its null check.
package test;

public class LiteProtoInternal extends ProtoInternal {
    public static Object requireNonNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
