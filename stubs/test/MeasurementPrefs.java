// Stand-in for Firebase Analytics' measurement preferences component (SharedPreferences "com.google.android.gms.measurement.prefs").
package test;

import android.content.Context;
import android.content.SharedPreferences;

public class MeasurementPrefs extends RuntimeComponent {

    public SharedPreferences settings;
    public LongPref firstOpenTime;
    public StringPref instanceIdPref;
    public StringPref rolloutsPref;
    public StringPref pendingPref;
    public StringPref personalizedAdsPref;
    public BooleanPref launchFlag;
    public BundlePref defaultParams;

    public MeasurementPrefs(MeasurementRuntime runtime) {
        super(runtime);
    }

    public final void initPrefs() {
        settings = ((MeasurementRuntime) runtime).context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        firstOpenTime = new LongPref(settings, "first_open_time");
        instanceIdPref = new StringPref(settings, "app_instance_id");
        rolloutsPref = new StringPref(settings, "default_event_parameters_rollouts");
        pendingPref = new StringPref(settings, "deferred_attribution_cache");
        personalizedAdsPref = new StringPref(settings, "allow_personalized_ads");
        launchFlag = new BooleanPref(settings, "has_been_launched");
        defaultParams = new BundlePref(settings, "default_event_parameters");
    }

    public final SharedPreferences preferences() {
        return settings;
    }

    public final ConsentState getConsent() {
        return ConsentState.parse(settings.getString("consent_settings", "G1"), settings.getInt("consent_source", 100));
    }

    /** A consent source may replace the stored one when its number is not higher. */
    public final boolean canUpdateConsent(int source) {
        return ConsentState.canOverride(source, settings.getInt("consent_source", 100));
    }

    public final void setDeferredCollection(boolean deferred) {
        settings.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
