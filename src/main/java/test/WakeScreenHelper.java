package test;

import android.app.Activity;

/** Shows an activity over the lock screen and turns the screen on (API 27 and above). */
public final class WakeScreenHelper {
    /**
     * Callers must check SDK_INT >= 27 first, because older releases lack both methods.
     */
    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(Activity activity) {
        activity.setTurnScreenOn(true);
    }
}
