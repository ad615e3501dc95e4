// Stand-in for AndroidX customview's ViewDragHelper.Callback as the swipe-dismiss drag callback overrides it (without the unused arguments).
package test;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public abstract class ViewDragCallback extends ViewDragHelper.Callback {
    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onViewPositionChanged(changedView, left, top);
    }
}
