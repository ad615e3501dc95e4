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
}
