// Stands in for AndroidX core ViewCompat's static map of views to their property animators (sViewPropertyAnimatorMap).
package test;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
