// Stand-in for Firebase Performance's ConfigurationFlag (a named configuration setting).
package test;

public abstract class ConfigFlag {

    public final int kind;

    public ConfigFlag(int kind) {
        this.kind = kind;
    }

    public abstract String getFlagKey();
}
