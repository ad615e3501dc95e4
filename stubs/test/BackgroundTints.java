// Stand-in for AndroidX core ViewCompat's background tint calls.
package test;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class BackgroundTints {
    public static ColorStateList getTint(View view) {
        return ViewCompat.getBackgroundTintList(view);
    }

    /** ViewCompat.setElevation, under the name the inlined tooltip code gives it. */
    public static void setTransitionDuration(View view, float value) {
        ViewCompat.setElevation(view, value);
    }
}
