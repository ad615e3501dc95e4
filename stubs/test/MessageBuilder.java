// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: builds on a mutable copy (holder) of a message,
// starting from that message's default instance.
package test;

public class MessageBuilder {
    public final MessageConfig defaultInstance;
    public MessageConfig holder;

    public MessageBuilder(MessageConfig defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.holder = (MessageConfig) defaultInstance.dispatch(MessageConfig.NEW_MUTABLE_INSTANCE);
    }

    /** copyOnWrite: the message being built must never be the shared default instance. */
    public final void ensureWritable() {
        if (holder == defaultInstance) {
            holder = (MessageConfig) defaultInstance.dispatch(MessageConfig.NEW_MUTABLE_INSTANCE);
        }
    }

    /** The message being built, as measurement code reads it after ensureMutable. */
    public MessageConfig instance;

    /** copyOnWrite under the name measurement code calls; afterwards instance is the message being built. */
    public final void ensureMutable() {
        ensureWritable();
        instance = holder;
    }

    /**
     * Unlike protobuf-lite, nothing is frozen here; later edits alter the returned message.
     */
    public MessageConfig build() {
        return holder;
    }
}
