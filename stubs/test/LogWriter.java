// Stands in for AndroidX core's ActivityCompat.requestPermissions, inlined into the app.
package test;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class LogWriter {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    // R8 merged jsoup's Normalizer into this name too (test.KeyValueAttribute).
    /** Lower case and trimmed. */
    public static String normalize(String input) {
        return lowerCase(input).trim();
    }

    public static String lowerCase(String input) {
        return input == null ? "" : input.toLowerCase(java.util.Locale.ENGLISH);
    }

    /** Kotlin's ResultKt.throwOnFailure (R8 merged it here): rethrows the failure a Result holds. */
    public static void throwIfFailure(Object result) {
        if (result instanceof ContinuationBase) {
            Throwable cause = ((ContinuationBase) result).cause;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }
}
