/*
 * Snaps a RecyclerView so that an item's center lines up with the container's center along the
 * scrolling axis. distanceToCenter gives a child's signed offset from that center, and
 * findCenterView picks the child with the smallest absolute offset. onFling targets the nearest
 * visible child on the fling's side of the center, or the next adapter position when there is
 * none, and smooth-scrolls there. snapToTargetExistingView scrolls the centered child by its
 * offset. Orientation helpers are cached and rebuilt when the layout manager changes; onFling
 * needs recyclerView set.
 */
package test;

import androidx.recyclerview.widget.LinearSmoothScroller;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider;

public final class SnapToCenterHelper extends SnapHelperBase {

    public RecyclerView recyclerView;
    public MarginHelper verticalHelper;
    public DelegatingOrientationHelper horizontalHelper;
    public final SnapScrollListener scrollListener = new SnapScrollListener(this);

    /**
     * Example: start 100 and size 50 give a child center of 125; padding 0 and total space 300
     * give a container center of 150, so the result is -25. Negative means the child sits before
     * the center.
     */
    public static int distanceToCenter(View v, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(v);
        int childCenter = childStart + helper.getDecoratedMeasurement(v) / 2;
        int containerSpace = helper.getStartAfterPadding();
        int containerCenter = containerSpace + helper.getTotalSpace() / 2;
        return childCenter - containerCenter;
    }

    /**
     * Returns null when there are no children; with equal distances the earlier child is kept
     * because the comparison is strict.
     */
    public static View findCenterView(RecyclerView.LayoutManager lm, OrientationHelper helper) {
        int childCount = lm.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int containerSpace = helper.getStartAfterPadding();
        int containerSize = helper.getTotalSpace();
        int containerCenter = containerSpace + containerSize / 2;
        // Starting at MAX_VALUE makes the first child the initial closest.
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = lm.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childSize = helper.getDecoratedMeasurement(child);
            int childCenter = childStart + childSize / 2;
            int absDistance = Math.abs(childCenter - containerCenter);

            /* if child center is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (recyclerView.getAdapter() == null) {
            return false;
        }
        int minVelocity = recyclerView.getMinFlingVelocity();
        // Below the minimum fling velocity on both axes, false leaves the fling to the default
        // handling.
        if (Math.abs(velocityY) <= minVelocity && Math.abs(velocityX) <= minVelocity) {
            return false;
        }
        // The layout manager must supply scroll vectors, which are used below to tell whether the
        // layout runs in reverse.
        if (!(layoutManager instanceof ScrollVectorProvider)) {
            return false;
        }
        ScrollVectorProvider provider = (ScrollVectorProvider) layoutManager;
        LinearSmoothScroller smoothScroller = new SmoothScrollerImpl(this, recyclerView.getContext(), 1);
        if (smoothScroller == null) {
            return false;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return false;
        }
        OrientationHelper helper = null;
        // When both axes can scroll, the vertical helper is used.
        if (layoutManager.canScrollVertically()) {
            helper = getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            helper = getHorizontalHelper(layoutManager);
        }
        if (helper == null) {
            return false;
        }
        /* Closest views before and after the center */
        int closestBefore = Integer.MIN_VALUE;

        // A child exactly on the center (distance 0) can be chosen both as the closest before and
        // as the closest after.
        int closestAfter = Integer.MAX_VALUE;
        View closestBeforeView = null;
        View closestAfterView = null;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int distance = distanceToCenter(child, helper);
            if (distance <= 0 && distance > closestBefore) {
                closestBefore = distance;
                closestBeforeView = child;
            }
            if (distance >= 0 && distance < closestAfter) {
                closestAfter = distance;
                closestAfterView = child;
            }
        }
        /*  Find which snap view to dock to - before or after */
        int snapToPos = -1;
        boolean horizontal = layoutManager.canScrollHorizontally();
        // Positive velocity on the scrolling axis picks the child after the center, and zero or
        // negative picks the one before.
        boolean after = horizontal ? velocityX > 0 : velocityY > 0;
        if (after && closestAfterView != null) {
            snapToPos = layoutManager.getPosition(closestAfterView);
        } else if (!after && closestBeforeView != null) {
            snapToPos = layoutManager.getPosition(closestBeforeView);
        } else {
            // With no child on the requested side, the code steps one adapter position past the
            // nearest child on the other side.
            View targetView = after ? closestBeforeView : closestAfterView;
            if (targetView != null) {
                int pos = layoutManager.getPosition(targetView);
                int lastItem = layoutManager.getItemCount();
                PointF vector;
                // A negative vector toward the last item means positions run against the scroll
                // direction.
                boolean vectorForEnd = provider != null
                        && (vector = provider.computeScrollVectorForPosition(lastItem - 1)) != null
                        && (vector.x < 0 || vector.y < 0);
                // Example: a forward fling in a normal layout gives vectorForEnd false and after
                // true, so the increment is +1; a reversed layout gives -1.
                int increment = vectorForEnd == after ? -1 : 1;
                snapToPos = pos + increment;
                // A step beyond either end of the adapter cancels the snap.
                if (snapToPos < 0 || snapToPos >= itemCount) {
                    snapToPos = -1;
                }
            }
        }
        if (snapToPos == -1) {
            return false;
        }
        smoothScroller.setTargetPosition(snapToPos);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    /**
     * Gives the scroll offset per axis; an axis that cannot scroll gets 0, and positive values
     * scroll forward in smoothScrollBy.
     */
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = horizontalHelper;
        // The cached helper is rebuilt only when the layout manager it was made for is replaced.
        if (helper == null || helper.mLayoutManager != layoutManager) {
            horizontalHelper = new DelegatingOrientationHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = verticalHelper;
        if (helper == null || helper.mLayoutManager != layoutManager) {
            verticalHelper = new MarginHelper(layoutManager);
        }
        return verticalHelper;
    }

    public final void snapToTargetExistingView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View targetView = null;
        if (layoutManager.canScrollVertically()) {
            targetView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            targetView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        if (targetView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, targetView);
        // Zero on both axes means the item is already centered, so no scroll is started.
        if (snapDistance[0] == 0 && snapDistance[1] == 0) {
            return;
        }
        this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);

    }
}
