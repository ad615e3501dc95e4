// Stand-in for a name shared by several types: Okio's ByteString companion (encodeUtf8) as test.PathUtil calls it. (LocaleHelper
// and ThreadLocalCoroutine also name it for Kotlin's ContinuationInterceptor.Key.)
package test;

import java.nio.charset.StandardCharsets;

public class InterceptorKey {
    /** Kotlin's ContinuationInterceptor.Key, the key of a context's interceptor. */
    public static final Object key = kotlin.coroutines.ContinuationInterceptor.Key;

    public static ByteString encodeUtf8(String string) {
        return new ByteString(string.getBytes(StandardCharsets.UTF_8));
    }
}
