package test;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens the list of intermediate stations below a station row: its height grows from 0 to the
 * measured height, then is left to wrap its content.
 */
public final class RouteExpandAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public RouteExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the height becomes WRAP_CONTENT so later content changes still resize.
        // Before that it grows linearly: 400 px at 0.25 gives 100.
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        // Makes the parent lay out again on each frame while the height changes.
        return true;
    }
}
