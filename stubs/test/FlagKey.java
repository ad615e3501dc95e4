// Stand-in for Firebase Analytics' measurement flag (a named setting with a default value).
package test;

public final class FlagKey<V> {

    public final String name;
    public final V defaultValue;

    public FlagKey(String name, V defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** No flag overrides are delivered to this stand-in, so every app sees the default. */
    public final V get(String appId) {
        return defaultValue;
    }
}
