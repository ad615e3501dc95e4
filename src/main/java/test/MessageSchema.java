/*
 * Implements Codec operations for ProtoMessage instances by looking at their unknownFields.
 * Equality and hashing compare and hash that field set, sizeOf totals an encoded size per entry
 * and caches it in cachedSize, and write hands both messages to SchemaHelpers.mergeFields with the
 * unknown-field schema. createReader makes a new message from the stored default instance through
 * invokeMethod.
 */
package test;

public final class MessageSchema implements Codec {
    public final FieldResetter unknownFieldSchema;
    public final ExtensionHandler extensionSchema;
    public final DefaultMessage defaultInstance;

    public MessageSchema(FieldResetter fieldResetter, ExtensionHandler extensionHandler, DefaultMessage message) {
        this.unknownFieldSchema = fieldResetter;
        // getClass() on a null reference throws NullPointerException, so a missing extension
        // handler fails here at construction; the later getClass() calls on the schemas check them
        // the same way.
        extensionHandler.getClass();
        this.extensionSchema = extensionHandler;
        this.defaultInstance = message;
    }

    public static MessageSchema create(FieldResetter fieldResetter, ExtensionHandler extensionHandler, DefaultMessage message) {
        return new MessageSchema(fieldResetter, extensionHandler, message);
    }

    @Override
    public final boolean isSupported(Object message) {
        this.extensionSchema.getClass();
        StringUtils.check(message);
        throw null;
    }

    @Override
    public final void write(Object message, Object other) {
        SchemaHelpers.mergeFields(this.unknownFieldSchema, message, other);
    }

    @Override
    public final boolean equalsValue(Object message, Object other) {
        FieldResetter fieldResetter = this.unknownFieldSchema;
        fieldResetter.getClass();
        UnknownFields fields = ((ProtoMessage) message).unknownFields;
        fieldResetter.getClass();
        // Only the unknown-field sets are compared, so two messages are equal here whenever those
        // sets are equal.
        if (!fields.equals(((ProtoMessage) other).unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int sizeOf(Object message) {
        this.unknownFieldSchema.getClass();
        UnknownFields fields = ((ProtoMessage) message).unknownFields;
        int size = fields.cachedSize;
        // Computed once, then cached on the field set
        if (size == -1) {
            // -1 marks a size not yet computed; an empty set stores 0, so it is not summed again
            // on the next call.
            size = 0;
            for (int index = 0; index < fields.count; index++) {
                // Each tag keeps the field number above its low three bits, so a tag of 26 gives
                // field 3; an entry then costs twice the tag size for field 1, the uint size of
                // that number under field 2, and the bytes size of its value under field 3.
                int fieldNumber = fields.tags[index] >>> 3;
                ByteChunk bytes = (ByteChunk) fields.values[index];
                int tagsSize = EncodedSizes.tagSize(1) * 2;
                int headerSize = EncodedSizes.uintFieldSize(2, fieldNumber) + tagsSize;
                int bytesSize = EncodedSizes.bytesFieldSize(3, bytes);
                size += headerSize + bytesSize;
            }
            fields.cachedSize = size;
        }
        return size;
    }

    @Override
    public final ProtoMessage createReader() {
        DefaultMessage message = this.defaultInstance;
        if (message instanceof ProtoMessage) {
            // A default ProtoMessage supplies the new instance through invokeMethod with selector
            // 4.
            return (ProtoMessage) ((ProtoMessage) message).invokeMethod(4);
        }
        return ((BaseLocationTask) ((ProtoMessage) message).invokeMethod(5)).create();
    }

    @Override
    public final void release(Object message) {
        this.unknownFieldSchema.getClass();
        FieldResetter.resetUnknownFields(message);
        this.extensionSchema.getClass();
        StringUtils.check(message);
        throw null;
    }

    @Override
    public final int hashOf(Object message) {
        this.unknownFieldSchema.getClass();
        return ((ProtoMessage) message).unknownFields.hashCode();
    }

    @Override
    public final void readInto(Object message, TypedHolder typedHolder) {
        this.extensionSchema.getClass();
        StringUtils.check(message);
        throw null;
    }
}
