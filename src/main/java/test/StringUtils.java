package test;

/**
 * String building helpers of the running-status screen.
 */
public final class StringUtils {
    /** prefix + text + suffix. */
    public static String wrap(String prefix, String text, String suffix) {
        // A null part appears as the text "null".
        return prefix + text + suffix;
    }

    /** A builder holding text + number + separator, ready for more parts. */
    public static StringBuilder prefixedBuilder(int number, String text, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        // Text comes before the number whatever the parameter order; for example (3, "row ", ": ")
        // gives "row 3: ".
        builder.append(number);
        builder.append(separator);
        return builder;
    }

    /** The builder's text + text + suffix (library pieces' messages). */
    public static String append(StringBuilder builder, String text, String suffix) {
        // Appends to the given builder itself, so the builder keeps the added text after the call.
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /** prefix + number + suffix, for the sectioned list's error messages. */
    public static String surround(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** A builder holding prefix + number + suffix, ready for more parts. */
    public static StringBuilder surroundBuilder(int number, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    /** The value's text, or "" for null. */
    public static String ensureNotNull(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Fails for a row holder of a type the sectioned list does not bind. */
    public static void reportInvalidHolder(StationViewHolder holder) {
        // Always throws; the message gives the holder's type and adapter position.
        throw new IllegalStateException("unexpected view holder type " + holder.viewType + " at " + holder.getAdapterPosition());
    }

    /** Guava's AbstractIterator state number (1 ready .. 4 failed) as its State ordinal (0 .. 3). */
    public static int stateIndex(int state) {
        // For example 1 gives 0 and 4 gives 3.
        return state - 1;
    }

    /**
     * Like protobuf-lite's ExtensionSchemaLite reading a message's extensions: only
     * extendable messages have them, and none of the app's messages is one.
     */
    public static void check(Object message) {
        // Always throws, whatever the message.
        throw new IllegalArgumentException(message.getClass().getName() + " has no extensions");
    }

    /** prefix followed by the value (a string concatenation helper). */
    public static String formatInt(int value, String prefix) {
        // For example (5, "#") gives "#5".
        return prefix + value;
    }
}
