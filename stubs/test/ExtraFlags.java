// Stand-in for a Firebase Analytics generated flags class whose flag names and defaults the sources do not name: flags with no override delivered (numbers 0, booleans false).
package test;

public final class ExtraFlags {

    public static final FlagValue slot23 = new FlagValue("measurement.config.slot23", false);

    private ExtraFlags() {
    }

    public static boolean valueForSlot23() {
        return (Boolean) slot23.get();
    }
}
