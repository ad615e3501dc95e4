/*
 * Supplies PendingIntent.FLAG_MUTABLE on Android 12 (API 31) and newer, otherwise 0.
 */
package test;

import android.app.PendingIntent;
import android.os.Build;

public abstract class SdkFlags {
    public static final int MUTABLE_FLAG;

    static {
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
