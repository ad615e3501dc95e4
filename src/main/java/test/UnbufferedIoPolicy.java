package test;

import android.os.StrictMode;

/**
 * Turns on unbuffered I/O detection for a StrictMode thread policy.
 */
public abstract class UnbufferedIoPolicy {
    public static void applyUnbufferedIoCheck(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
