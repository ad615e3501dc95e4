// Stand-in for protobuf-lite's GeneratedMessageLite: a message with its unknown fields, whose generated code
// answers dispatch(n) with n = MethodToInvoke ordinal + 1 (1 get-memoized-initialized, 2 set-memoized,
// 3 build-message-info, 4 new-mutable-instance, 5 new-builder, 6 get-default-instance, 7 get-parser).
// (Its root is test.ValueReader because that name also stands for the object type test.Codec creates.)
package test;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageConfig extends ValueReader implements DefaultMessage {
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;

    private static final Map<Class, MessageConfig> defaultInstances = new ConcurrentHashMap<>();

    public UnknownFields unknownFields = UnknownFields.create();

    public abstract Object dispatch(int method);

    public Object invokeMethod(int method) {
        return dispatch(method);
    }

    public MessageBuilder createBuilder() {
        return (MessageBuilder) dispatch(NEW_BUILDER);
    }

    public static void registerDefault(Class type, MessageConfig defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /**
     * Unregistered types give null here; protobuf-lite loads the class first, then throws.
     */
    public static MessageConfig defaultFor(Class type) {
        return defaultInstances.get(type);
    }
}
