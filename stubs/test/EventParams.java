// Stand-in for Firebase Analytics' event being stored (app id, name, origin, timestamps, parameters).
package test;

import android.os.Bundle;

public class EventParams {

    public final AppConfig app;
    public final String name;
    public final String appId;
    public final String origin;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public EventParams(AppConfig app, String name, String appId, String origin, long timestamp, long previousTimestamp, Bundle params) {
        this.app = app;
        this.name = name;
        this.appId = appId;
        this.origin = origin;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params;
    }
}
