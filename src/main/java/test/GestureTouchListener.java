/*
 * Sends every touch on one view to a GestureDetector whose listener is a FlingGestureListener
 * holding a back-reference to this object. Building an instance registers it as that view's touch
 * listener, replacing any earlier one.
 */
package test;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Forwards the touch events of a view to a gesture detector
public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final View view;

    public GestureTouchListener(Context context, View view) {
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        view.setOnTouchListener(this);
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's return value tells the view whether the event was consumed.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
