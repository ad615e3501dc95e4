package test;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touches on the running-status texts. 0, the position tooltip: a tap hides it. 1, the server
 * note under the header: a tap shows it in full or folds it back to two lines.
 */
public final class TipTouchListener implements View.OnTouchListener {
    public final int kind;
    public final TextView view;

    public TipTouchListener(int kind, TextView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Down and move events are consumed without acting, so each tap toggles once, on the lift,
        // not on every event of the gesture.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        switch (kind) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                // Only a limit of exactly two lines counts as folded; any other limit, the first
                // tap included, folds the note to two lines.
                view.setMaxLines(view.getMaxLines() == 2 ? Integer.MAX_VALUE : 2);
                break;
        }
        v.performClick();
        return true;
    }
}
