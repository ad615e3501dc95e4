// Stand-in for protobuf-lite's GeneratedMessageLite under the name test.MessageSchema casts to; see MessageConfig.
package test;

public abstract class ProtoMessage extends LiteMessage {
    /** The size of the message's wire form, as its schema computes it. */
    public int getSerializedSize(ProtoSchema schema) {
        return schema.getSerializedSize(this);
    }

    // This name also stands for Firebase Analytics' message accessors (test.ForwardingHolder forwards to
    // them): a message without these fields reports them absent and gives their default instances.

    public boolean hasPayload() {
        return false;
    }

    public boolean hasValue() {
        return false;
    }

    public PayloadMessage getPayload() {
        return PayloadMessage.getDefaultInstance();
    }

    public ProtoValue getValue() {
        return new ProtoValue();
    }

    public boolean hasDetails() {
        return false;
    }

    public DetailsMessage getDetails() {
        return DetailsMessage.getDefaultInstance();
    }
}
