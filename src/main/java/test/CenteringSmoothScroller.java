package test;

import androidx.recyclerview.widget.LinearSmoothScroller;
import android.content.Context;

/**
 * Scrolls the station list so that the target row ends up in the middle of the list (or, when
 * centre is false, just into view).
 */
public final class CenteringSmoothScroller extends LinearSmoothScroller {
    public final boolean centre;

    public CenteringSmoothScroller(Context context, boolean centre) {
        super(context);
        this.centre = centre;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Without centring, the normal snapping of LinearSmoothScroller applies.
        if (!centre) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
        // This is the distance from the view's centre to the box's centre, and snapPreference is
        // ignored. With a box of 0 to 1000 and a view of 100 to 300, it gives 500 - 200 = 300.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
