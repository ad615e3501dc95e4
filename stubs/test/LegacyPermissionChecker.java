// Stand-in for AndroidX core's ActivityCompat.Api23Impl (shouldShowRequestPermissionRationale below API 31).
package test;

import android.app.Activity;

public final class LegacyPermissionChecker {
    public static boolean isGranted(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
