// Stand-in for protobuf-lite's GeneratedMessageLite under the name test.MessageSchema casts to; see MessageConfig.
package test;

public abstract class ProtoMessage extends LiteMessage {
    /** The size of the message's wire form, as its schema computes it. */
    public int getSerializedSize(ProtoSchema schema) {
        return schema.getSerializedSize(this);
    }
}
