// Stand-in for Firebase Analytics' proto helper: reads and writes event messages (as an android.os.Parcel byte form: name, timestamp, previous timestamp, then name/value pairs), converts nested values, logs.
package test;

import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;

public class ProtoSerializer {

    public final AppLogger logger = new AppLogger();

    public final AppLogger getLogger() {
        return logger;
    }

    static byte[] write(EventBundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(bundle.name);
            parcel.writeLong(bundle.timestamp);
            parcel.writeLong(bundle.previousTimestamp);
            parcel.writeInt(bundle.params.size());
            for (BundleItem item : bundle.params) {
                parcel.writeString(item.name);
                parcel.writeValue(item.value);
            }
            // Parcel.marshall bytes are not meant for persistent storage, unlike the real proto
            // wire form, so stored events may not read back after a platform update.
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** Reads an event message written by write into the builder's message. */
    public static MessageBuilder mergeFrom(MessageBuilder builder, byte[] data) throws IOException {
        builder.ensureMutable();
        EventBundle bundle = (EventBundle) builder.instance;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            bundle.name = parcel.readString();
            bundle.timestamp = parcel.readLong();
            bundle.previousTimestamp = parcel.readLong();
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                String name = parcel.readString();
                Object value = parcel.readValue(ProtoSerializer.class.getClassLoader());
                if (value instanceof java.util.List && !(value instanceof ProtoList)) {
                    ProtoList nested = new ProtoList();
                    nested.addAll((java.util.List) value);
                    value = nested;
                }
                bundle.params.add(new BundleItem(name, value));
            }
        } catch (RuntimeException e) {
            throw new IOException("Failed to read event message", e);
        } finally {
            parcel.recycle();
        }
        return builder;
    }

    public static Bundle[] toBundleArray(ProtoList values) {
        Bundle[] bundles = new Bundle[values.size()];
        for (int i = 0; i < bundles.length; i++) {
            bundles[i] = (Bundle) values.get(i);
        }
        return bundles;
    }

    /** Builds the event message that stores the given event. */
    public final EventBundle toEventBundle(EventParams event) {
        EventBundle bundle = new EventBundle();
        bundle.name = event.name;
        bundle.timestamp = event.timestamp;
        bundle.previousTimestamp = event.previousTimestamp;
        for (String key : event.params.keySet()) {
            Object value = event.params.get(key);
            if (value instanceof Bundle[]) {
                ProtoList nested = new ProtoList();
                java.util.Collections.addAll(nested, (Object[]) value);
                value = nested;
            } else if (value instanceof Integer) {
                value = ((Integer) value).longValue();
            }
            bundle.params.add(new BundleItem(key, value));
        }
        return bundle;
    }
}
