// Stand-in for AppCompat's AppCompatDelegateImpl as its runnables use it: pending panel features, and the action mode popup with its fade.
package test;

import android.view.View;
import android.widget.PopupWindow;

public abstract class NightModeDelegate {
    public int flags;
    public boolean pending;
    public PopupWindow popup;
    public View anchor;
    public View targetView;
    public ViewAnimator animator;

    public abstract void applyFlag(int featureId);
}
