// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): logs what it is given, sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
    }

    /**
     * Only logged here; the real setting persists across launches and governs sending.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "setCrashlyticsCollectionEnabled " + enabled);
    }
}
