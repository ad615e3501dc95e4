// Stand-in for the animated view holder whose visibility AnimationStateListener sets (AppCompat action mode bar).
package test;

import android.view.View;

public class VisibilityTarget {
    public final View view;

    public VisibilityTarget(View view) {
        this.view = view;
    }
}
