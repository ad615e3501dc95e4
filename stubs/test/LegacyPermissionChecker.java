// Stands in for AndroidX core's ActivityCompat.shouldShowRequestPermissionRationale (its per-version helper), inlined into the app.
package test;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class LegacyPermissionChecker {
    public static boolean isGranted(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
