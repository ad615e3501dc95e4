// Stand-in for Firebase Analytics' raw event as the SDK receives it (origin, name, parameters, time).
package test;

import android.os.Bundle;

public class RawEvent {

    public final String origin;
    public final String name;
    public final Bundle params;
    public final long timestamp;

    public RawEvent(String origin, String name, Bundle params, long timestamp) {
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }
}
