// Stand-in for Crashlytics' analytics connector: where its crash events go.
package test;

import android.os.Bundle;

public interface AnalyticsBridge {
    void logEvent(String origin, String name, Bundle params);
}
