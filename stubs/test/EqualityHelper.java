// Stand-in for AndroidX core's ObjectsCompat.equals.
package test;

import java.util.Objects;

public abstract class EqualityHelper {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
