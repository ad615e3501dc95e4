// Stand-in for Firebase Analytics' consent controller component (applies consent, user properties, TCF data, collection start).
package test;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentController extends RuntimeComponent {

    public ConsentState consent;
    public DmaConsent dmaConsent;
    public TcfPreferenceListener prefListener;
    public ConsentTask tcfTask;
    public final DeferredState deferredState;
    public String instanceId;
    public boolean collecting;

    public ConsentController(MeasurementRuntime runtime) {
        super(runtime);
        deferredState = new DeferredState(runtime);
    }

    /** Stores the consent when its source may override the stored one. */
    public final void applyConsent(ConsentState state, long timestamp, boolean propagate) {
        if (consent == null || ConsentState.canOverride(state.source, consent.source)) {
            consent = state;
            logger().verbose().log("Setting consent, source", state.source);
        }
    }

    public final void setConsent(ConsentState state) {
        consent = state;
    }

    public final void applyDmaConsent(DmaConsent state, boolean propagate) {
        if (dmaConsent == null || ConsentState.canOverride(state.source, dmaConsent.source)) dmaConsent = state;
    }

    public final void setUserProperty(String origin, String name, Object value, boolean fromApp) {
        logger().verbose().log("Setting user property (" + origin + "): " + name, value);
    }

    public final ConsentController prefsComponent() {
        return this;
    }

    public final SharedPreferences defaultPreferences() {
        Context context = ((MeasurementRuntime) runtime).context;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Only logs whether a TC string exists; Firebase Analytics also parses and stores the TCF
     * data.
     */
    public final void updateTcfData() {
        String tcString = defaultPreferences().getString("IABTCF_TCString", null);
        logger().debug().log("TCF data updated", tcString != null);
    }

    public final void setInstanceId(String id) {
        instanceId = id;
    }

    public final void startCollection() {
        collecting = true;
    }
}
