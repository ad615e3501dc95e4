// Stand-in for protobuf-lite's built-in MessageInfoFactory kinds: PRIMARY (kind 0, GeneratedMessageInfoFactory)
// describes generated lite messages; kind 1 (the empty factory used when no descriptor factory is present)
// describes none.
package test;

public class ProtoInfoFactory implements InfoFactory {
    public static final ProtoInfoFactory PRIMARY = new ProtoInfoFactory(0);

    public final int kind;

    public ProtoInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSupported(Class messageType) {
        return kind == 0 && MessageConfig.class.isAssignableFrom(messageType);
    }
}
