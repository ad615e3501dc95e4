// Stand-in for Kotlin's CollectionsKt.last.
package test;

import java.util.List;
import java.util.NoSuchElementException;

public final class Lists {

    private Lists() {
    }

    public static Object last(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(list.size() - 1);
    }
}
