// Stand-in for a Firebase Analytics generated flags class whose flag names and defaults the sources do not name: flags with no override delivered (numbers 0, booleans false).
package test;

public final class ClientFlags {

    public static final FlagValue slot28 = new FlagValue("measurement.config.slot28", false);

    private ClientFlags() {
    }

    public static boolean valueForSlot28() {
        return (Boolean) slot28.get();
    }
}
