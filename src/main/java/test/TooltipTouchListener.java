/*
 * Fades the tooltip on the press itself, not on release, and consumes every touch event it gets,
 * so the views below the tooltip see none of them.
 */
package test;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the running-status tooltip fades it out.
 */
public final class TooltipTouchListener implements View.OnTouchListener {
    public final int kind;
    public final View tooltip;

    public TooltipTouchListener(int kind, View tooltip) {
        this.kind = kind;
        this.tooltip = tooltip;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TrainUtils.fadeOut(tooltip);
        }
        // Consuming the press keeps the rest of the gesture coming to this listener.
        return true;
    }
}
