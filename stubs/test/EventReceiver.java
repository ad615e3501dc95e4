// Stand-in for Crashlytics' AnalyticsEventReceiver: an analytics event arrived.
package test;

import android.os.Bundle;

public interface EventReceiver {
    void onAnalyticsEvent(String name, Bundle params);
}
