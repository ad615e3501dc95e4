// Stand-in for Material's BaseTransientBottomBar as its show/hide handler uses it: the view, its parent and its animations.
package test;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class SnackbarRecord {
    public final ViewGroup parent;
    public final SnackbarView view;
    public AccessibilityManager accessibilityManager;
    public TimeInterpolator fadeInterpolator = new LinearInterpolator();
    public TimeInterpolator slideInterpolator = new DecelerateInterpolator();
    public long fadeDuration = 75;
    public long slideDuration = 250;
    public View anchorView;
    public int bottomOffset;
    public boolean animateOnLayout;

    public SnackbarRecord(ViewGroup parent, SnackbarView view) {
        this.parent = parent;
        this.view = view;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void prepareView() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin += bottomOffset;
            view.requestLayout();
        }
    }

    /**
     * Only makes the view visible, where Material's BaseTransientBottomBar runs its fade or
     * slide-in animation here.
     */
    public void animateIn() {
        view.setVisibility(View.VISIBLE);
    }

    public void dismissNow() {
        ViewGroup viewParent = (ViewGroup) view.getParent();
        if (viewParent != null) {
            viewParent.removeView(view);
        }
    }
}
