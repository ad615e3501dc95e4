/*
 * One listener serves two callbacks and casts target differently in each. A click sets a
 * BottomSheetBehavior's state to position. A value callback asks a TrainStatusActivity's
 * delayAdapter to update the tip view at position with the received holder, or logs when the
 * holder is null. Callers must pass the matching target type, or the cast throws
 * ClassCastException.
 */
package test;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norratra.trackmytrain.TrainStatusActivity;

public final class ViewStateListener implements ViewCommand, ValueReceiver {
    public Object target;
    public int position;

    public ViewStateListener(int position, Object target) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean onSheetStateClick(View view) {
        ((BottomSheetBehavior) target).setState(position);
        return true;
    }

    @Override
    public final void run(Object value) {
        TrainViewHolder holder = (TrainViewHolder) value;
        if (holder != null) {
            ((TrainStatusActivity) target).delayAdapter.updateTipView(position, holder, true);
        }
        else {
            TrainUtils.logMessage("got null vh in main...");
        }
    }

    public ViewStateListener(final int position, final Object[] target) {
        this.position = position;
        this.target = target;
    }

    public ViewStateListener() {
    }
}
