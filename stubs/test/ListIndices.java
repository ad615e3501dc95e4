// Stand-in for Kotlin's CollectionsKt.lastIndex.
package test;

import java.util.List;

public final class ListIndices {

    private ListIndices() {
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
