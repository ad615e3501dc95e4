// Stand-in for AndroidX CoordinatorLayout.LayoutParams as the snackbar show handler names it.
package test;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BehaviorLayoutParams extends CoordinatorLayout.LayoutParams {
    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }
}
