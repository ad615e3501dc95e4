// Stand-in for AndroidX core's ActivityCompat.Api32Impl (shouldShowRequestPermissionRationale, API 32 and above).
package test;

import android.app.Activity;

public final class Permission33Checker {
    public static boolean isGranted(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
