// Stand-in for Material's view rotation tracker (FloatingActionButton): the view, its last rotation and the change hook.
package test;

import android.view.View;

public abstract class RotationTracker {
    public final View view;
    public float lastRotation;

    public RotationTracker(View view) {
        this.view = view;
    }

    public abstract void notifyChanged();
}
