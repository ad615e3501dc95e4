// Stand-in for OkHttp's internal Util (okhttp3.internal.Util): the empty byte array and closeQuietly.
package test;

import java.io.Closeable;

public final class ByteRangeChecker {
    public static final byte[] data = new byte[0];

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            // Closing failures are not reported: that is what closeQuietly is for.
        }
    }
}
