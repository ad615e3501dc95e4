// Stand-in for AndroidX transition's ViewUtils implementation: sets a view's transition alpha.
package test;

import android.view.View;

public class Animations {
    public static final Animations impl = new Animations();

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
