// Stand-in for Firebase Analytics' AppMeasurement front end on the measurement app object: logs events, keeps the app instance id.
package test;

import android.os.Bundle;
import android.util.Log;

public class AppMeasurement {

    public volatile String appInstanceId;

    public void logEvent(String origin, String name, Bundle params) {
        Log.i("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }

    public void setAppInstanceId(String id) {
        this.appInstanceId = id;
    }
}
