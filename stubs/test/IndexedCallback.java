// Stand-in for Facebook Shimmer's animator update listener in ShimmerDrawable (a lambda class with a kind
// number): each animation frame redraws the drawable it was made for.
package test;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

public final class IndexedCallback implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((Drawable) target).invalidateSelf();
    }
}
