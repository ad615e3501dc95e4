// Stand-in for AndroidX core's ViewCompat API 30 calls: the state description.
package test;

import android.view.View;

public abstract class LateViewAttributes {
    public static CharSequence getText(View view) {
        return view.getStateDescription();
    }

    public static void setText(View view, CharSequence value) {
        view.setStateDescription(value);
    }
}
