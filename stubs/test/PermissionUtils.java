// Stands in for AndroidX core's ContextCompat.checkSelfPermission and ActivityCompat.requestPermissions, inlined into the app under this name.
package test;

import android.content.Context;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    // This name also stands for protobuf-lite's Utf8.Processor that test.Utf8Utils picks (kind 1
    // the unsafe processor, 0 the safe one), and jsoup's Normalizer.normalize (test.AttributeMatcher).
    public final int kind;

    public PermissionUtils(int kind) {
        this.kind = kind;
    }

    /** jsoup's Normalizer.normalize: lower case, trimmed. */
    public static String normalize(String input) {
        return input == null ? "" : input.toLowerCase(java.util.Locale.ENGLISH).trim();
    }

    /** Firebase's Logger.e(tag, message, error) as test.GuardedRunnable calls it. */
    public static void logError(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    // Kotlin's Result helpers and kotlinx.coroutines' unboxState, merged into this name too (test.ResultObserver,
    // test.CacheWriteContinuation).
    /** A Kotlin Result that failed with exception. */
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** Throws the exception of a failed Kotlin Result; does nothing for any other value. */
    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A completed job's value: its state (no state here is boxed). */
    public static Object unboxState(Object state) {
        return state;
    }

    /** Play services' Tasks.forResult as Firebase's heartbeat controller calls it. */
    public static PendingResult completed(Object value) {
        return PendingResult.completed(value);
    }

    /** Play services' Tasks.call(executor, callable) as Firebase's heartbeat controller calls it. */
    public static PendingResult runOn(java.util.concurrent.Executor executor, java.util.concurrent.Callable<Object> work) {
        return PendingResult.runOn(executor, work);
    }
}
