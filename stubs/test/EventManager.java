// Stand-in for Firebase Analytics' measurement event front end (logs events and hands them to the service core).
package test;

import android.os.Bundle;

public class EventManager {

    public final AppServices appServices;
    public final MeasurementLogger logger = new MeasurementLogger();

    public EventManager(AppServices appServices) {
        this.appServices = appServices;
    }

    public static AppServices serviceOf(EventManager manager) {
        return manager.appServices;
    }

    public final void logEvent(String name, Bundle params) {
        logger.info().log("Logging event " + name, params);
    }

    public final EventObj convert(RawEvent event) {
        return new EventObj(event.name, event.params, event.origin, event.timestamp);
    }

    public final void handle(EventObj event, Callback listener) {
        logEvent(event.name, event.params);
    }
}
