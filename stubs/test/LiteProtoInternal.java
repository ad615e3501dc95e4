// Stand-in for the Internal of the protobuf copy inside androidx.datastore: its null check.
package test;

public class LiteProtoInternal {
    public static Object requireNonNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
