// Stand-in for Firebase Analytics' measurement app object (the holder of the measurement components: config, logger, settings, uploader, session).
package test;

import android.content.Context;

public class AppConfig {

    public Context context;
    public final ConfigReader config = new ConfigReader();
    public final AppLogger logger = new AppLogger();
    public AppSettings settings;
    public EventUploader eventUploader;
    public final AppMeasurement measurement = new AppMeasurement();
    public Session session;

    /**
     * This name also stands for a measurement proto message: create() is that message's default
     * instance (test.LocationFallback builds on it).
     */
    public static MessageConfig create() {
        return MeasurementMessage.DEFAULT;
    }

    public final Session getSession() {
        if (session == null) throw new IllegalStateException("Component not created");
        return session;
    }

    public static void checkInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void checkLogger(Object logger) {
        if (logger == null) throw new IllegalStateException("Component not created");
    }

    public static void checkEnabled(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
