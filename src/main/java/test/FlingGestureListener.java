package test;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sideways fling on a recent-train row of the home screen slides the row out and hides it for
 * this screen; a tap stays a click.
 */
public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchListener listener;

    public FlingGestureListener(GestureTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // false on down leaves the tap to the row's own click handling.
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling can arrive without its start event, and then no distance can be measured.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        // Needs over 100 px sideways and more sideways than upright travel, e.g. dx 150 with dy 40
        // slides the row out.
        if (Math.abs(dx) > 100 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
            final View row = (View) listener.view.getParent();
            row.animate().translationX(dx > 0 ? row.getWidth() : -row.getWidth()).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    row.setVisibility(View.GONE);
                }
            });
            return true;
        }
        return false;
    }
}
