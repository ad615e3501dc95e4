package test;

/**
 * Wall-clock time and the string-building helpers the inlined code calls.
 */
public class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }

    /** A new builder holding the given parts in order. */
    public static StringBuilder concat(String... parts) {
        // No parts gives an empty builder, and a null part appends "null".
        StringBuilder builder = new StringBuilder();
        appendStrings(builder, parts);
        return builder;
    }

    public static void appendStrings(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
