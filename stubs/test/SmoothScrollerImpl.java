// Stand-in for recyclerview SnapHelper's snap scroller: scrolls the found target by the helper's snap distance.
package test;

import androidx.recyclerview.widget.LinearSmoothScroller;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollerImpl extends LinearSmoothScroller {
    public final SnapToCenterHelper helper;
    public final int kind;

    public SmoothScrollerImpl(SnapToCenterHelper helper, Context context, int kind) {
        super(context);
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView recyclerView = helper.recyclerView;
        if (recyclerView == null) {
            return;
        }
        int[] distances = helper.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
        int dx = distances[0];
        int dy = distances[1];
        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100f / displayMetrics.densityDpi;
    }
}
