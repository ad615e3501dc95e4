// Stand-in for Material BaseTransientBottomBar's animator update listeners: kind 0 fades the view, any other kind slides it.
package test;

import android.animation.ValueAnimator;

public final class ShowAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SnackbarRecord record;
    public final int kind;

    public ShowAnimatorUpdateListener(SnackbarRecord record, int kind, byte unused) {
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (kind == 0) {
            record.view.setAlpha((Float) value);
        } else {
            record.view.setTranslationY((Integer) value);
        }
    }
}
