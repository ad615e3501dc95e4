package test;

/**
 * String building helpers of the running-status screen.
 */
public final class StringUtils {
    /** prefix + text + suffix. */
    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    /** A builder holding text + number + separator, ready for more parts. */
    public static StringBuilder prefixedBuilder(int number, String text, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(number);
        builder.append(separator);
        return builder;
    }
}
