package test;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends of the fades in TrainUtils: kind 1 (fade in) shows the view when the fade starts, kind 2
 * (fade out) hides it when the fade ends.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    public FadeAnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Showing at the start makes the fade-in visible from its first frame.
        if (kind == 1) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hiding at the end lets the fade-out play before the view leaves the layout.
        if (kind == 2) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
