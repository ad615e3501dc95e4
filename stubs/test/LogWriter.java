// Stands in for AndroidX core's ActivityCompat.requestPermissions, inlined into the app.
package test;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class LogWriter {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    // This name also stands for jsoup's Normalizer (test.KeyValueAttribute).
    /** Lower case and trimmed. */
    public static String normalize(String input) {
        return lowerCase(input).trim();
    }

    public static String lowerCase(String input) {
        return input == null ? "" : input.toLowerCase(java.util.Locale.ENGLISH);
    }

    /** Kotlin's ResultKt.throwOnFailure (This name also it here): rethrows the failure a Result holds. */
    public static void throwIfFailure(Object result) {
        if (result instanceof ContinuationBase) {
            Throwable cause = ((ContinuationBase) result).cause;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            // Checked causes are wrapped here; Kotlin's throwOnFailure throws the stored exception
            // itself.
            throw new RuntimeException(cause);
        }
    }

    /** A firebase-sessions Dagger factory, also under this name: supplies the session logger (none here). */
    public static final SharedProvider defaultProvider = new SharedProvider(() -> null);

    /** Play services' Tasks.call(executor, callable) (This name also it here): runs the callable and completes the task with its outcome. */
    public static DeferredTaskImpl runAsync(java.util.concurrent.Executor executor, java.util.concurrent.Callable<Object> work) {
        DeferredTaskImpl task = new DeferredTaskImpl();
        executor.execute(() -> {
            try {
                task.setResult(work.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
