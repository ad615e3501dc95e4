// Stand-in for Firebase Analytics' measurement configuration reader (flag values per app id).
package test;

public class MeasurementConfig {

    public String debugApp;

    public final boolean isEnabled(String appId, FlagKey<Boolean> flag) {
        return Boolean.TRUE.equals(flag.get(appId));
    }

    public final boolean isFlagEnabled(String appId, FlagKey<Boolean> flag) {
        return isEnabled(appId, flag);
    }

    public final boolean getBoolean(String appId, FlagKey<Boolean> flag) {
        return isEnabled(appId, flag);
    }

    public final int getInt(String appId, FlagKey<Integer> flag) {
        return flag.get(appId);
    }

    public final int getIntFlag(String appId, FlagKey<Integer> flag) {
        return getInt(appId, flag);
    }

    /** Manifest meta-data of the app, read by the getters below; null when none was loaded. */
    public android.os.Bundle metaData;

    public final Boolean getBoolean(String key) {
        return metaData != null && metaData.containsKey(key) ? Boolean.valueOf(metaData.getBoolean(key)) : null;
    }

    public final ConsentValue getConsentSetting(String key, boolean allowPolicy) {
        if (metaData == null || !metaData.containsKey(key)) return ConsentValue.UNINITIALIZED;
        Object value = metaData.get(key);
        if (allowPolicy && "eu_consent_policy".equals(value)) return ConsentValue.POLICY;
        return Boolean.TRUE.equals(value) || "true".equals(value) ? ConsentValue.GRANTED : ConsentValue.DENIED;
    }

    /** True inside the measurement service process; apps run the client side. */
    public final boolean isServiceSide() {
        return false;
    }
}
