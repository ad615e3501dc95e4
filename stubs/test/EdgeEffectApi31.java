// Stand-in for AndroidX core EdgeEffectCompat's API 31 calls (stretch distance and pull).
package test;

import android.widget.EdgeEffect;

public abstract class EdgeEffectApi31 {
    public static float getDistance(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
