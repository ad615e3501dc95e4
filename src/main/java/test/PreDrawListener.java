/*
 * Pre-draw hook with two modes. Mode 0 makes the CoordinatorLayout target recheck its child views.
 * Any other mode compares the target view's rotation with the last one seen and notifies on a
 * change. Both modes return true, so the pending draw always proceeds.
 */
package test;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutCalls;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreDrawListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.mode) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                CoordinatorLayoutCalls.onChildViewsChanged(coordinatorLayout, 0);
                return true;
            default:
                RotationTracker rotationTracker = (RotationTracker) target;
                float rotation = rotationTracker.view.getRotation();
                // Exact float compare: a change from 0.0 to 90.0 stores 90.0 and notifies once;
                // later frames at 90.0 do nothing.
                if (rotationTracker.lastRotation != rotation) {
                    rotationTracker.lastRotation = rotation;
                    rotationTracker.notifyChanged();
                }
                return true;
        }
    }
}
