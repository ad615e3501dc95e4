// Stand-in for Firebase Analytics' deferred-attribution state (a cached pending value with an expiry time).
package test;

public class DeferredState {

    public final MeasurementRuntime runtime;
    public long expiresAtMillis;

    public DeferredState(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public final boolean hasPending() {
        return runtime.prefs.pendingPref.get() != null;
    }

    public final boolean isExpired() {
        return System.currentTimeMillis() > expiresAtMillis;
    }
}
