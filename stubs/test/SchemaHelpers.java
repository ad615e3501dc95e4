// Stand-in for protobuf-lite's SchemaUtil.mergeUnknownFields: a message takes over the unknown fields of another.
package test;

public final class SchemaHelpers {
    public static void mergeFields(FieldResetter schema, Object message, Object other) {
        LiteMessage target = (LiteMessage) message;
        LiteMessage source = (LiteMessage) other;
        if (source.unknownFields.count > 0) {
            target.unknownFields = UnknownFields.merge(target.unknownFields, source.unknownFields);
        }
    }
}
