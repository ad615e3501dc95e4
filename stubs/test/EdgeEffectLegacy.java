// Stand-in for AndroidX core EdgeEffectCompat's pre-API 31 pull call.
package test;

import android.widget.EdgeEffect;

public abstract class EdgeEffectLegacy {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
