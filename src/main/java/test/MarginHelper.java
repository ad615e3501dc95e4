/*
 * Gives a RecyclerView layout manager vertical-axis measurements. Start and end are top and
 * bottom, space is height, and the other axis is width. Each per-view measurement widens the
 * decorated bounds by the view's margins. Every value is read from mLayoutManager on each call.
 */
package test;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class MarginHelper extends OrientationHelper {
    @Override
    public final int getDecoratedEnd(final View view) {
        // The layout params must be MarginLayoutParams, or the cast throws ClassCastException.
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The bottom margin is added below the decorated bottom. For example, a decorated bottom
        // of 300 with a margin of 8 gives 308.
        return this.mLayoutManager.getDecoratedBottom(view) + marginLayoutParams.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurement(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // This is the full vertical footprint. A decorated height of 100 with a top margin of 4
        // and a bottom margin of 6 gives 110.
        return marginLayoutParams.bottomMargin + this.mLayoutManager.getDecoratedMeasuredHeight(view) + marginLayoutParams.topMargin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The cross-axis size is built the same way, from width plus the left and right margins.
        return this.mLayoutManager.getDecoratedMeasuredWidth(view) + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
    }

    @Override
    public final int getDecoratedStart(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The top margin is subtracted, mirroring getDecoratedEnd, so start and end bracket the
        // box including its margins.
        return this.mLayoutManager.getDecoratedTop(view) - marginLayoutParams.topMargin;
    }

    @Override
    public final int getEnd() {
        return this.mLayoutManager.getHeight();
    }

    @Override
    public final int getEndAfterPadding() {
        final RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        // This is the end boundary inside padding. A height of 800 with a bottom padding of 16
        // gives 784.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getEndPadding() {
        return this.mLayoutManager.getPaddingBottom();
    }

    @Override
    public final int getMode() {
        return this.mLayoutManager.getHeightMode();
    }

    @Override
    public final int getModeInOther() {
        return this.mLayoutManager.getWidthMode();
    }

    @Override
    public final int getStartAfterPadding() {
        return this.mLayoutManager.getPaddingTop();
    }

    @Override
    public final int getTotalSpace() {
        final RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        // This is the room left for children between the paddings. A height of 800 with a top
        // padding of 24 and a bottom padding of 16 leaves 760.
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getTransformedEndWithDecoration(final View view) {
        final RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        final Rect tmpRect = this.mTmpRect;
        // The true flag includes decoration insets. The box is written into the shared mTmpRect,
        // so the result must be read before another call reuses it.
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.bottom;
    }

    @Override
    public final int getTransformedStartWithDecoration(final View view) {
        final RecyclerView.LayoutManager layoutManager = this.mLayoutManager;
        final Rect tmpRect = this.mTmpRect;
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.top;
    }

    @Override
    public final void offsetChildren(final int startOffsetValue) {
        // Moves every child by the given number of pixels along the vertical axis; positive values
        // move children down.
        this.mLayoutManager.offsetChildrenVertical(startOffsetValue);
    }

    public MarginHelper(final RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }
}
