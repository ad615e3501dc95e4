/*
 * Quintic ease-out curve, f(x) = (x-1)^5 + 1, so f(0)=0, f(0.5)=0.96875 and f(1)=1.
 */
package test;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public final int variant;

    public QuintOutInterpolator(int variant) {
        this.variant = variant;
    }

    @Override
    public float getInterpolation(float x) {
        float mainX = x - 1f;
        return mainX * mainX * mainX * mainX * mainX + 1f;
    }
}
