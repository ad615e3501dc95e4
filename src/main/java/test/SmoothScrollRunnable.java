/*
 * When run, scrolls a TrainStatusActivity's station list vertically by a distance worked out from
 * a row view's current Y position and a per-row offset, all reached through the holder's target.
 */
package test;

import com.norratra.trackmytrain.TrainStatusActivity;

public final class SmoothScrollRunnable implements Runnable {

    public final RegistrationCallback holder;
    public final float dy;

    public SmoothScrollRunnable(RegistrationCallback holder, float dy) {
        this.holder = holder;
        this.dy = dy;
    }

    @Override
    public final void run() {
        float dy = -this.dy;

        TrainUtils.logMessage("smooth scrolling y by : " + (dy + 0));
        // The casts expect a ScrollTarget holding a StationViewHolder and a ScrollInfo; any other
        // type throws ClassCastException.
        ScrollTarget target = (ScrollTarget) holder.target;
        float y = ((StationViewHolder) target.viewHolder).rowView.getY();
        ScrollInfo info = (ScrollInfo) target.scrollInfo;
        // row position plus an offset of 70 per step, scaled by the screen density
        int distance = (int) (y + info.rowOffset * 70 * TrainStatusActivity.screenDensity);

        ((TrainStatusActivity) info.activity).stationRecycler.smoothScrollBy(0, distance);
    }
}
