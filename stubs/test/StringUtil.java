// Stand-in for jsoup's StringUtil: string builders and whitespace normalisation.
package test;

public final class StringUtil {
    public static StringBuilder borrowBuilder() {
        return new StringBuilder(256);
    }

    public static String releaseBuilder(StringBuilder builder) {
        return builder.toString();
    }

    /** Appends text with each run of whitespace turned into one space; leading space is dropped when stripLeading. */
    public static void appendNormalized(StringBuilder builder, String text, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // No-break space counts as text here, unlike jsoup, which treats it as whitespace.
            if (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r') {
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) {
                    continue;
                }
                builder.append(' ');
                lastWasWhite = true;
            } else {
                builder.append(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }
}
