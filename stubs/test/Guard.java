// Stand-in for Play services' Preconditions.checkNotNull as used by measurement code.
package test;

public final class Guard {

    private Guard() {
    }

    public static <T> T notNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
