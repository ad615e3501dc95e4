// Stands in for AndroidX core's ActivityCompat.requestPermissions, inlined into the app.
package test;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class LogWriter {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
