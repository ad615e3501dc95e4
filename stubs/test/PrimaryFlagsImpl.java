// Stand-in for a Firebase Analytics generated flags class whose flag name and default the sources do not name: one boolean flag, off while no override is delivered.
package test;

public class PrimaryFlagsImpl implements PrimaryFlags {

    public final FlagValue slot0 = new FlagValue("measurement.config.slot0", false);

    public final boolean valueForSlot0() {
        return (Boolean) slot0.get();
    }
}
