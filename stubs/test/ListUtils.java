// Stand-in for Kotlin's CollectionsKt.getLastIndex under the name test.PathUtil calls.
package test;

import java.util.List;

public final class ListUtils {
    public static int lastIndexOf(List list) {
        return list.size() - 1;
    }
}
