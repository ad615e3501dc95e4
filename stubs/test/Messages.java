// Stand-in for the Kotlin string-template helper that Okio's and protobuf-lite's pieces call to build a message.
package test;

public final class Messages {
    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static String join(int first, int second, String prefix, String infix) {
        return prefix + first + infix + second;
    }
}
