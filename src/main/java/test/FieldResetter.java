/*
 * Casts the untyped argument to LiteMessage, so any other type throws ClassCastException.
 */
package test;

/*
 * 关闭消息未知字段上的可变标志。
 */
public final class FieldResetter {
    public static void resetUnknownFields(Object message) {
        ((LiteMessage) message).unknownFields.mutable = false;
    }
}
