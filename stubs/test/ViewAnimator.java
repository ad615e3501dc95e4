// Stand-in for AndroidX core's ViewPropertyAnimatorCompat as the action mode fade uses it.
package test;

import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ViewAnimator {
    public final ViewPropertyAnimatorCompat animator;

    public ViewAnimator(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    public ViewAnimator alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public ViewAnimator withEndAction(Runnable runnable) {
        animator.withEndAction(runnable);
        return this;
    }

    public void cancel() {
        animator.cancel();
    }
}
