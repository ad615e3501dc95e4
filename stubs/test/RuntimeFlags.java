// Stand-in for protobuf-lite's UnsafeUtil flags (hasUnsafeArrayOperations, hasUnsafeByteBufferOperations) that
// test.Utf8Utils reads to choose its processor: both depend on sun.misc.Unsafe being present.
package test;

public final class RuntimeFlags {
    public static final boolean unsafeAvailable = unsafePresent();
    public static final boolean reflectionAvailable = unsafeAvailable;

    private static boolean unsafePresent() {
        try {
            // Presence only; protobuf probes methods.
            Class.forName("sun.misc.Unsafe");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
