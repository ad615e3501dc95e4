// Stand-in for Kotlin's EmptyList (kotlin.collections.EmptyList.INSTANCE).
package test;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
    public static final List VALUE = Collections.emptyList();
}
