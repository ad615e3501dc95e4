package test;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps a view shown while it fades in (kind 0: the intermediate stations' container of a station
 * row).
 */
public final class AnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    public AnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /**
     * Shown at the start so the view is visible throughout the fade.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Set again at the end so the view is left visible once the animation finishes.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
