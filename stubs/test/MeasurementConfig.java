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
}
