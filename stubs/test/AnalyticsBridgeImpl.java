// Stand-in for Crashlytics' analytics connector implementation; with no analytics SDK it writes each event to
// the log.
package test;

import android.os.Bundle;
import android.util.Log;

public class AnalyticsBridgeImpl implements AnalyticsBridge {
    @Override
    public void logEvent(String origin, String name, Bundle params) {
        Log.d("FirebaseCrashlytics", "Logging event " + name + " to Firebase Analytics (" + origin + ") with params " + params);
    }
}
