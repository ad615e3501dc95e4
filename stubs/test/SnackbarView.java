// Stand-in for Material BaseTransientBottomBar's SnackbarBaseLayout: the snackbar's view and its animation mode.
package test;

import android.content.Context;
import android.widget.FrameLayout;

public class SnackbarView extends FrameLayout {
    public int animationMode;
    public boolean addingToParent;

    public SnackbarView(Context context) {
        super(context);
    }

    public int getAnimationMode() {
        return animationMode;
    }
}
