// Stand-in for Firebase Analytics' tracking request (its data bundle).
package test;

import android.os.Bundle;

public class TrackingRequest {

    public final Bundle data;

    public TrackingRequest(Bundle data) {
        this.data = data;
    }
}
