// Stand-in for AndroidX core ViewCompat's shared static map of per-view state (read by its Api helpers).
package test;

import java.util.WeakHashMap;

public abstract class TagStore {
    public static final WeakHashMap tags = new WeakHashMap();
    public static final WeakHashMap TAGS = tags;
}
