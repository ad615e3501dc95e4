package test;

import android.app.Service;

/**
 * First step of a service's onCreate: records which service started.
 */
public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static void initialize(Service service) {
        // Logs the runtime class's simple name, so each subclass shows by name.
        TrainUtils.logMessage("service created: " + service.getClass().getSimpleName());
    }
}
