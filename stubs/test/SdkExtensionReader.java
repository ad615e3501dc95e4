// Stand-in for AndroidX core's SdkExtensions reader (android.os.ext.SdkExtensions on API 30+).
package test;

import android.os.ext.SdkExtensions;

public final class SdkExtensionReader {
    public static final SdkExtensionReader INSTANCE = new SdkExtensionReader();

    public int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
