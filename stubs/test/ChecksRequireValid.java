// Stand-in for Kotlin's null-check intrinsics and OkHttp's list checks as test.RouteSelector calls them.
package test;

import java.util.List;

public final class ChecksRequireValid {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Every element must be non-null. */
    public static void requireValid(List list) {
        for (Object element : list) {
            if (element == null) {
                throw new NullPointerException("list contains null");
            }
        }
    }
}
