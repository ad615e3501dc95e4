// Stand-in for AndroidX core's Preconditions.checkNotNull(reference, message), with the message first.
package test;

public final class ArgChecks {
    public static Object checkNotNull(String message, Object reference) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
