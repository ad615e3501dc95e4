// Stand-in for Kotlin's collection helpers (kotlin.collections.CollectionsKt: last, lastIndex).
package test;

import java.util.List;
import java.util.NoSuchElementException;

public final class CollectionUtils {
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
