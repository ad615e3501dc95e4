// Stand-in for Firebase Analytics' event proto message (name, timestamps, parameter list), built on the protobuf-lite stand-in MessageConfig.
package test;

import java.util.ArrayList;
import java.util.List;

public class EventBundle extends MessageConfig {

    public static final EventBundle DEFAULT = new EventBundle();

    public String name = "";
    public long timestamp;
    public long previousTimestamp;
    public final List<BundleItem> params = new ArrayList<>();

    public static EventBundleBuilder newBuilder() {
        return new EventBundleBuilder();
    }

    public static void setName(EventBundle bundle, String name) {
        bundle.name = name;
    }

    public static void setTimestamp(long timestamp, EventBundle bundle) {
        bundle.timestamp = timestamp;
    }

    public final String getName() {
        return name;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final long getPreviousTimestamp() {
        return previousTimestamp;
    }

    public final List<BundleItem> getParamsList() {
        return params;
    }

    /** Writes the message with the ProtoSerializer format. */
    public final byte[] toByteArray() {
        return ProtoSerializer.write(this);
    }

    @Override
    public Object dispatch(int method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventBundle();
            case NEW_BUILDER:
                return new EventBundleBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT;
            // Other methods give null here; generated protobuf-lite code returns values for them
            // or throws UnsupportedOperationException.
            default:
                return null;
        }
    }

    /** Size the event adds to an upload batch: its serialized length (the app id is not counted). */
    public final long getDuration(String appId) {
        return toByteArray().length;
    }
}
