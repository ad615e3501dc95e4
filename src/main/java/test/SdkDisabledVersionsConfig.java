/*
 * Config flag built with 0 for its parent, whose getFlagKey returns one fixed key string.
 */
package test;

public final class SdkDisabledVersionsConfig extends ConfigFlag {
    public static SdkDisabledVersionsConfig INSTANCE;

    public SdkDisabledVersionsConfig() {
        super(0);
    }

    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
