// Stand-in for Kotlin's null-check intrinsics under another name (kotlin.jvm.internal.Intrinsics).
package test;

public final class HashUtils {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Play services' Objects.equal. */
    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
