// Stand-in for Kotlin's null-check intrinsics (kotlin.jvm.internal.Intrinsics) under the name Okio's pieces use.
package test;

public final class NullChecks {
    /**
     * Unlike Kotlin's Intrinsics, the message names only the parameter and not the method that
     * received it.
     */
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
