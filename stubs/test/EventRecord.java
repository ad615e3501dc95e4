// Stand-in for Firebase Analytics' event record (name, origin, timestamp, parameters).
package test;

import android.os.Bundle;

public class EventRecord {

    public final long timestamp;
    public final Bundle params;
    public final String name;
    public final String origin;

    public EventRecord(long timestamp, Bundle params, String name, String origin) {
        this.timestamp = timestamp;
        this.params = params;
        this.name = name;
        this.origin = origin;
    }
}
