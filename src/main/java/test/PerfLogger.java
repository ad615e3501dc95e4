package test;

import android.util.Log;

import java.util.Locale;

/**
 * Performance Logger.
 */
public final class PerfLogger {

    /**
     * Logging is off until enabled is set, so every log method below is a no-op by default.
     */
    public boolean enabled = false;
    public final LogDelegate delegate;
    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    public static volatile PerfLogger instance;

    /**
     * @return the shared instance.
     */
    public static PerfLogger getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check inside
        // the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }
    /**
     * Creates a logger bound to the shared log delegate.
     */
    public PerfLogger() {
        LogDelegate logDelegate;
        // The shared LogDelegate is created lazily under its class lock, so all loggers share one
        // delegate.
        synchronized (LogDelegate.class) {
            if (LogDelegate.instance == null) {
                LogDelegate.instance = new LogDelegate(0);
            }
            logDelegate = LogDelegate.instance;
        }
        delegate = logDelegate;
    }
    /**
     * It skips logging if logging is not enabled.
     *
     * @param message the debug message.
     */
    public final void logDebug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * It skips logging if logging is not enabled.
     *
     * @param message the debug message.
     */
    public final void logDebugFormat(String message, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps number and date formatting stable whatever the device locale
            // is.
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }
    /**
     * It skips logging if logging is not enabled.
     *
     * @param message the error message to be logged.
     */
    public final void logError(String message, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }

    /**
     * It skips logging if logging is not enabled.
     *
     * @param message the info message.
     */
    public final void logInfo(String message, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }
    /**
     * It skips logging if logging is not enabled.
     *
     * @param message the warn message.
     */
    public final void logWarn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    /**
     * It skips logging if logging is not enabled.
     *
     * @param message the warn message.
     */
    public final void logWarnFormat(String message, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
        }
    }
}
