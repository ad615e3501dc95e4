package test;

import android.view.MotionEvent;
import android.view.View;

public final class TapListener implements View.OnTouchListener {
    public final TapTarget owner;

    public TapListener(TapTarget owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TapTarget target = this.owner;
        // Throws NullPointerException early if owner is null.
        target.getClass();
        // Only finger release counts as a tap.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            long elapsed = System.currentTimeMillis() - target.lastTapTime;
            // Taps more than 300 ms apart do not count as a repeated tap
            if (elapsed < 0 || elapsed > 300) {
                target.recentTap = false;
            }
            target.handleTap();
            target.recentTap = true;
            target.lastTapTime = System.currentTimeMillis();
        }
        // Returns false so the view still gets its normal touch handling.
        return false;
    }
}
