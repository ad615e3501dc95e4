/*
 * Static helpers that forward directly to VelocityTracker's axis-velocity and axis-support
 * queries, adding no logic of their own.
 */
package test;

import android.view.VelocityTracker;

public abstract class VelocityTrackerAxes {
    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    public static float getPointerAxisVelocity(VelocityTracker tracker, int axis, int pointerIndex) {
        return tracker.getAxisVelocity(axis, pointerIndex);
    }

    public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
        return tracker.isAxisSupported(axis);
    }
}
