package test;

/**
 * String building helpers.
 */
public final class TextUtil {
    /** A request header name made of a prefix and the start of a key, e.g. "meta-1a2b3c4d". */
    public static String buildKey(String prefix, String key) {
        // At most the first 8 characters of the key; for example ("meta", "ab") gives "meta-ab".
        return prefix + "-" + key.substring(0, Math.min(8, key.length()));
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The builder's text followed by middle and end. */
    public static String build(StringBuilder builder, String middle, String end) {
        // The given builder itself keeps the appended text.
        return builder.append(middle).append(end).toString();
    }

    /** jsoup's StringUtil.appendNormalisedWhitespace (see StringUtil). */
    public static void appendNormalised(StringBuilder builder, String text, boolean stripLeading) {
        // Leading whitespace is stripped only when stripLeading is true.
        StringUtil.appendNormalized(builder, text, stripLeading);
    }
}
