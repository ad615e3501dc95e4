// Stand-in for a Firebase Analytics generated flags class whose flag names and defaults the sources do not name: flags with no override delivered (numbers 0, booleans false).
package test;

public final class ServiceFlags {

    public static final FlagValue slot24 = new FlagValue("measurement.config.slot24", false);

    private ServiceFlags() {
    }

    public static boolean valueForSlot24() {
        return (Boolean) slot24.get();
    }
}
