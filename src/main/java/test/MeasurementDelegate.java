package test;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Every override forwards to service unchanged, with no checks or caching. Return values, nulls
 * and exceptions from service reach the caller as they are.
 */
public final class MeasurementDelegate extends MeasurementApi {
    public final MeasurementService service;

    public MeasurementDelegate(MeasurementService measurementService) {
        // Assigned once here; all calls depend on it being non-null.
        service = measurementService;
    }

    @Override
    public final int getMaxCount(String str) {
        return service.getMaxCount(str);
    }

    @Override
    public final long getTimestamp() {
        return service.getTimestamp();
    }

    @Override
    public final String getAppId() {
        return service.getAppId();
    }

    @Override
    public final String getSessionId() {
        return service.getSessionId();
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        service.logEvent(str, str2, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return service.getConditionalUserProperties(str, str2);
    }

    @Override
    public final String getCurrentScreenName() {
        return service.getCurrentScreenName();
    }

    @Override
    public final String getGmpAppId() {
        return service.getGmpAppId();
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return service.getUserProperties(str, str2, z);
    }

    @Override
    public final void clearConditionalUserProperty(String str) {
        service.clearConditionalUserProperty(str);
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        service.setUserProperty(str, str2, bundle);
    }

    @Override
    public final void setDefaults(Bundle bundle) {
        service.setDefaults(bundle);
    }

    @Override
    public final void setScreenName(String str) {
        service.setScreenName(str);
    }
}
