/*
 * Static helper that returns the OnBackInvokedDispatcher of a given activity by calling its
 * getOnBackInvokedDispatcher method.
 */
package test;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatcherCompat {
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
