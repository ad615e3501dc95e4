package test;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Records an uncaught exception with Crashlytics, then hands it to the handler that was installed
 * before, so the thread still ends as it would have.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * This is never itself a CrashHandler, so one crash is recorded once however many screens
     * construct this handler.
     */
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A screen opened again installs a new handler; chaining to the old one would record twice.
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous;
        }
        this.previous = current;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Throwable ignored) {
            // Recording must never hide the original crash.
        }
        // This is null when no default handler was set before, and the crash is then only
        // recorded.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
