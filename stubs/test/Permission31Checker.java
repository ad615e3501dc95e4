// Stand-in for AndroidX core's ActivityCompat.Api31Impl (shouldShowRequestPermissionRationale on API 31).
package test;

import android.app.Activity;

public final class Permission31Checker {
    public static boolean isGranted(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
