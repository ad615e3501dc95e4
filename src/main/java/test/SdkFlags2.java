/*
 * Holds a zero default flag and, on first class load, reads several SDK extension versions through
 * SdkExtensionReader on API R and above. The returned versions are not stored.
 */
package test;

import android.os.Build;

public abstract class SdkFlags2 {
    public static final int DEFAULT_FLAG = 0;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        SdkExtensionReader reader = SdkExtensionReader.INSTANCE;
        // Each read happens only when the device runs API level R or newer.
        if (sdkInt >= Build.VERSION_CODES.R) {
            reader.getExtensionVersion(30);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            reader.getExtensionVersion(31);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            reader.getExtensionVersion(33);
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            reader.getExtensionVersion(1000000);
        }
    }
}
