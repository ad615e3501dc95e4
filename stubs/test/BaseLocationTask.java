// Stand-in for a name shared by several types: protobuf-lite's GeneratedMessageLite.Builder as test.MessageSchema calls it
// (create() is buildPartial()); the measurement builders (test.ForwardingHolder, test.LocationFallback) extend it.
package test;

public class BaseLocationTask {
    public MessageConfig instance;

    public BaseLocationTask(MessageConfig defaultInstance) {
        this.instance = (MessageConfig) defaultInstance.dispatch(MessageConfig.NEW_MUTABLE_INSTANCE);
    }

    /** The message built so far. */
    public ProtoMessage create() {
        return (ProtoMessage) instance;
    }
}
