// Stand-in for Firebase Analytics' measurement service interface behind the SDK (an in-process store of events and properties).
package test;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementService {

    int getMaxCount(String origin);

    long getTimestamp();

    String getAppId();

    String getSessionId();

    void logEvent(String origin, String name, Bundle params);

    List getConditionalUserProperties(String name, String prefix);

    String getCurrentScreenName();

    String getGmpAppId();

    Map getUserProperties(String origin, String prefix, boolean includeInternal);

    void clearConditionalUserProperty(String name);

    void setUserProperty(String origin, String name, Bundle value);

    void setDefaults(Bundle params);

    void setScreenName(String name);

    void beginAdUnitExposure(String adUnitId, long timestamp);

    void registerOnMeasurementEventListener(MeasurementEventListener listener);
}
