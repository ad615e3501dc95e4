// Stand-in for one level of Firebase Analytics' measurement logger (the channel a message is logged on).
package test;

import android.util.Log;

public final class LogChannel {

    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public final void log(String message) {
        Log.println(priority, "FA", message);
    }

    public final void log(String message, Object value) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public final void logArg(String message, Object value) {
        log(message, value);
    }

    public final void logWithValue(String message, Object value) {
        log(message, value);
    }

    public final void logArgs(Object first, Object second, String message) {
        Log.println(priority, "FA", message + ": " + first + ", " + second);
    }

    public final void log(String message, Object first, Object second) {
        Log.println(priority, "FA", message + ": " + first + ", " + second);
    }

    public final void log(String message, Object first, Object second, Object third) {
        Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
    }

    public final void logWithArg(String message, Object value) {
        log(message, value);
    }
}
