// Stand-in for a Firebase Analytics generated flags class whose flag names and defaults the sources do not name: flags with no override delivered (numbers 0, booleans false).
package test;

public final class ToggleFlags {

    public static final FlagValue slot22 = new FlagValue("measurement.config.slot22", false);

    private ToggleFlags() {
    }

    public static boolean valueForSlot22() {
        return (Boolean) slot22.get();
    }
}
