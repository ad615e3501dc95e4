// Stand-in for Firebase Analytics' measurement service object (holds its configuration; analytics on or off).
package test;

public class AppMeasurementService {

    public final MeasurementConfig settings = new MeasurementConfig();
    public boolean analyticsEnabled = true;

    public final boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public final AppSettingsStore settingsStore = new AppSettingsStore();

    /** The service's stored settings (the app instance id). */
    public static final class AppSettingsStore {
        public volatile String appInstanceId;

        public void setAppInstanceId(String id) {
            appInstanceId = id;
        }
    }

    public final AppSettingsStore settings() {
        return settingsStore;
    }
}
