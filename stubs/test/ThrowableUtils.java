// Stand-in for Kotlin's ExceptionsKt.addSuppressed.
package test;

public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    public static void addSuppressed(Throwable target, Throwable exception) {
        if (target != exception) target.addSuppressed(exception);
    }
}
