// Stand-in for Crashlytics' AnalyticsEventLogger: logs a crash event to analytics.
package test;

import android.os.Bundle;

public interface EventLogger {
    void logCrashEvent(Bundle params);
}
