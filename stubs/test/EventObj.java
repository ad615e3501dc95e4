// Stand-in for Firebase Analytics' EventParcel (the event in the form sent to the service).
package test;

import android.os.Bundle;

public class EventObj {

    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public EventObj(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
