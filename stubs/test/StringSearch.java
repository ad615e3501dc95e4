// Stand-in for Kotlin's StringsKt.indexOf$default (other, startIndex, ignoreCase; the last argument is the mask
// of defaulted parameters).
package test;

public final class StringSearch {
    /**
     * defaultsMask is ignored here; Kotlin's $default resets the flagged arguments.
     */
    public static int indexOf(String text, String other, int startIndex, boolean ignoreCase, int defaultsMask) {
        if (ignoreCase) {
            return text.toLowerCase().indexOf(other.toLowerCase(), startIndex);
        }
        return text.indexOf(other, startIndex);
    }
}
