// Stand-in for AndroidX core ViewCompat's inset helper (ViewCompat.requestApplyInsets).
package test;

import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class ViewInsets {
    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
