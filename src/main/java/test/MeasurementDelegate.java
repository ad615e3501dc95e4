/*
 * Adapts a MeasurementService to the MeasurementApi interface. Every override forwards its
 * arguments unchanged to the service method of the same name and returns that result as is. The
 * class adds no checks, caching or state of its own beyond the held service, so all behaviour,
 * including what the raw List and Map results contain, comes from the service.
 */
package test;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementApi {
    /**
     * Target of every forwarded call. It is set once in the constructor and never null-checked, so
     * a null service makes each method throw NullPointerException.
     */
    public final MeasurementService service;

    public MeasurementDelegate(MeasurementService service) {
        this.service = service;
    }

    @Override
    public final int getMaxCount(String origin) {
        return service.getMaxCount(origin);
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
    public final void logEvent(String origin, String name, Bundle params) {
        service.logEvent(origin, name, params);
    }

    @Override
    public final List getConditionalUserProperties(String name, String prefix) {
        return service.getConditionalUserProperties(name, prefix);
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
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        return service.getUserProperties(origin, prefix, includeInternal);
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        service.clearConditionalUserProperty(name);
    }

    @Override
    public final void setUserProperty(String origin, String name, Bundle value) {
        service.setUserProperty(origin, name, value);
    }

    @Override
    public final void setDefaults(Bundle params) {
        service.setDefaults(params);
    }

    @Override
    public final void setScreenName(String name) {
        service.setScreenName(name);
    }
}
