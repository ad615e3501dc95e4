package test;

/**
 * String joining helpers.
 */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    /** The three parts in order, for example ("12345", " - ", "Express") gives "12345 - Express". */
    public static String build(String first, String middle, String last) {
        return first + middle + last;
    }

    /** The joined text so far followed by the item and the separator. */
    public static String join(String joined, String item, String separator) {
        return joined + item + separator;
    }

    /** prefix + first + separator + second, for example (404, 45, "ftower", "_") gives "ftower404_45". */
    public static String concat(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** prefix + value, for the library pieces' messages. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /**
     * The byte prints as a signed number, e.g. -1 gives prefix + "-1".
     */
    public static String concatByte(byte value, String prefix) {
        return prefix + value;
    }

    /**
     * prefix then value, e.g. ("No. ", "5") gives "No. 5".
     */
    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /** (start - end) * fraction + end: the point fraction of the way from end to start (Shimmer's offset). */
    public static float scaleDifference(float start, float end, float fraction, float base) {
        // Example: start 10, end 4, fraction 0.5, base 4 gives 7.
        return (start - end) * fraction + base;
    }

    /** Play services' SafeParcelReader message for a bad field range: prefix + start + middle + end. */
    public static String formatRange(int start, int end, String prefix, String middle) {
        // Example: (3, 9, "bad range ", "-") gives "bad range 3-9".
        return prefix + start + middle + end;
    }

    /** Play services' SafeParcelReader message for reading past a field: prefix + end. */
    public static String formatOverread(int end, String prefix) {
        return prefix + end;
    }

    /** first + second. */
    public static String build(String first, String second) {
        return first + second;
    }

    /** AutoValue's enum equality for enums stored as ordinal + 1. */
    public static boolean isSame(int first, int second) {
        // Both values are in the stored ordinal + 1 form, so plain int equality compares them.
        return first == second;
    }

    /** The enum ordinal of a value stored as ordinal + 1. */
    public static int ordinalOf(int stored) {
        // Example: stored 3 gives ordinal 2.
        return stored - 1;
    }
}
