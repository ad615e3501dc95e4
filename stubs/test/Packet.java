// Stand-in for Firebase Analytics' parcel sent to or stored by the measurement service (app id, type, payload).
package test;

import android.os.Bundle;

public class Packet {

    public final String appId;
    public final Bundle data;
    public String type;
    public final long createdAt = System.currentTimeMillis();

    public Packet(String appId, Bundle data) {
        this.appId = appId;
        this.data = data;
    }
}
