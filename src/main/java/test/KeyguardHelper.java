package test;

import android.app.Activity;
import android.app.KeyguardManager;

/** Unlocks the screen for an activity shown over the lock screen (API 26 and above). */
public final class KeyguardHelper {
    public static void dismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        // No callback is passed, so the outcome of the dismiss is not observed.
        keyguardManager.requestDismissKeyguard(activity, null);
    }
}
