// Stand-in for a Firebase Analytics generated flags class whose flag names and defaults the sources do not name: flags with no override delivered (numbers 0, booleans false).
package test;

public final class LimitFlags {

    public static final FlagValue slot11 = new FlagValue("measurement.config.slot11", false);
    public static final FlagValue slot12 = new FlagValue("measurement.config.slot12", 0L);

    private LimitFlags() {
    }

    public static boolean valueForSlot11() {
        return (Boolean) slot11.get();
    }

    public static long valueForSlot12() {
        return (Long) slot12.get();
    }
}
