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

    /** The app object's defaults: no context yet, components attached later. */
    public static AppConfig create() {
        return new AppConfig();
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
