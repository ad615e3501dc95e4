// Stand-in for AndroidX core ViewCompat's static per-view maps and its animate(View), as the bottom sheet and popup pieces use them.
package test;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public abstract class CachedTints {
    public static final WeakHashMap views = TagStore.tags;
    public static final WeakHashMap cache = TagStore.tags;

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(ViewCompat.animate(view));
    }
}
