// Stand-in for the public calls AppCompat 1.3.1's ActionBarOverlayLayout lacks: its package-private action bar top, animator and listener, which its own hide/show runnables use.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.view.ViewPropertyAnimator;

public final class ActionBarOverlayLayoutCalls {
    private ActionBarOverlayLayoutCalls() {
    }

    public static void haltActionBarHideOffsetAnimations(ActionBarOverlayLayout layout) {
        layout.haltActionBarHideOffsetAnimations();
    }

    public static ActionBarContainer actionBarTop(ActionBarOverlayLayout layout) {
        return layout.mActionBarTop;
    }

    public static Animator.AnimatorListener topAnimatorListener(ActionBarOverlayLayout layout) {
        return layout.mTopAnimatorListener;
    }

    public static void setCurrentActionBarTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }
}
