package test;

import android.os.Build;

public abstract class SdkFlags {
    /**
     * Zero below API 31, so OR-ing it into flags changes nothing there.
     */
    public static final int SPLIT_FLAG;

    static {
        // PendingIntent.FLAG_MUTABLE, which only exists from API 31 on.
        SPLIT_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
