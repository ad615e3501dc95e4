// Stand-in for Firebase Analytics' AppMeasurementSdk API surface (what the measurement delegate forwards).
package test;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public abstract class MeasurementApi {

    public abstract int getMaxCount(String origin);

    public abstract long getTimestamp();

    public abstract String getAppId();

    public abstract String getSessionId();

    public abstract void logEvent(String origin, String name, Bundle params);

    public abstract List getConditionalUserProperties(String name, String prefix);

    public abstract String getCurrentScreenName();

    public abstract String getGmpAppId();

    public abstract Map getUserProperties(String origin, String prefix, boolean includeInternal);

    public abstract void clearConditionalUserProperty(String name);

    public abstract void setUserProperty(String origin, String name, Bundle value);

    public abstract void setDefaults(Bundle params);

    public abstract void setScreenName(String name);
}
