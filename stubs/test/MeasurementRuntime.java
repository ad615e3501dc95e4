// Stand-in for Firebase Analytics' measurement runtime (the object that owns every measurement component and their start-up state).
package test;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementRuntime {

    public final Context context;
    public final WorkScheduler scheduler = new WorkScheduler();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementConfig config = new MeasurementConfig();
    public final MeasurementUtils utils;
    public final MeasurementPrefs prefs;
    public final ConsentController consentController;
    public final SessionManager sessionManager = new SessionManager();
    public EnvironmentInfo environmentInfo;
    public AppIdentity appIdentity;
    public LocalDataStore localDataStore;
    public MeasurementServiceClient serviceClient;
    public String configuredAppId;
    public final long startTimestamp = System.currentTimeMillis();
    public int expectedComponents;
    public final AtomicInteger initializedComponents = new AtomicInteger();
    public boolean initialized;
    public Boolean measurementEnabled;

    public MeasurementRuntime(Context context) {
        this.context = context;
        utils = new MeasurementUtils(this);
        prefs = new MeasurementPrefs(this);
        consentController = new ConsentController(this);
        expectedComponents = 3;
    }

    public static void checkInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void checkStateInitialized(RuntimeComponent component) {
        checkInitialized(component);
        if (!component.initialized) throw new IllegalStateException("Component not initialized: " + component.getClass());
    }

    public static void checkServiceInitialized(Object component) {
        checkInitialized(component);
    }

    public static void unreachable() {
        throw new IllegalStateException("Unreachable");
    }

    /** Counts one more component that start-up must see initialized. */
    public final void registerComponent() {
        expectedComponents++;
    }

    public final void markComponentInitialized() {
        initializedComponents.incrementAndGet();
    }

    public final AppIdentity getAppIdentity() {
        checkInitialized(appIdentity);
        return appIdentity;
    }

    public final MeasurementServiceClient getServiceClient() {
        checkInitialized(serviceClient);
        return serviceClient;
    }

    public final LocalDataStore getStore() {
        checkInitialized(localDataStore);
        return localDataStore;
    }

    public final boolean isMeasurementEnabled() {
        return measurementEnabled == null || measurementEnabled;
    }

    /** Uploading needs the INTERNET and ACCESS_NETWORK_STATE permissions. */
    public final boolean canUpload() {
        return utils.hasPermission("android.permission.INTERNET") && utils.hasPermission("android.permission.ACCESS_NETWORK_STATE");
    }

    public final void prepareIdentity() {
        getAppIdentity().ensureInitialized();
    }
}
