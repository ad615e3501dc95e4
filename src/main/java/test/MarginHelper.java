package test;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical measurements: every child value includes both decoration insets and margins.
 */
public final class MarginHelper extends OrientationHelper {
    @Override
    public final int b(final View view) {
        // The layout params must be LayoutParamsBase, otherwise the cast throws.
        final ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsBase) view.getLayoutParams();
        ((LayoutManagerBase) this.b).getClass();
        return LayoutManagerBase.getBottomDecorationHeight(view) + marginLayoutParams.bottomMargin;
    }

    @Override
    public final int c(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsBase) view.getLayoutParams();
        ((LayoutManagerBase) this.b).getClass();
        // Full vertical extent, e.g. top margin 4, decorated height 50, bottom margin 6 gives 60.
        return marginLayoutParams.bottomMargin + LayoutManagerBase.getDecoratedMeasuredHeight(view) + marginLayoutParams.topMargin;
    }

    @Override
    public final int d(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsBase) view.getLayoutParams();
        ((LayoutManagerBase) this.b).getClass();
        final Rect decorInsets = ((LayoutParamsBase) view.getLayoutParams()).decorInsets;
        // Width across the axis, counting left and right insets plus left and right margins.
        return view.getMeasuredWidth() + decorInsets.left + decorInsets.right + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
    }

    @Override
    public final int e(final View view) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (LayoutParamsBase) view.getLayoutParams();
        ((LayoutManagerBase) this.b).getClass();
        // Start edge moved up by the top margin, so it can be negative for the first child.
        return LayoutManagerBase.getDecoratedTop(view) - marginLayoutParams.topMargin;
    }

    @Override
    public final int f() {
        return ((LayoutManagerBase) this.b).size;
    }

    @Override
    public final int g() {
        final LayoutManagerBase layoutManager = (LayoutManagerBase) this.b;
        // End limit, e.g. size 800 minus end padding 16 gives 784.
        return layoutManager.size - layoutManager.getPaddingStart();
    }

    @Override
    public final int h() {
        return ((LayoutManagerBase) this.b).getPaddingStart();
    }

    @Override
    public final int i() {
        return ((LayoutManagerBase) this.b).mode;
    }

    @Override
    public final int j() {
        return ((LayoutManagerBase) this.b).startOffset;
    }

    @Override
    public final int k() {
        return ((LayoutManagerBase) this.b).getPaddingEnd();
    }

    @Override
    public final int l() {
        final LayoutManagerBase layoutManager = (LayoutManagerBase) this.b;
        // Usable space between paddings, e.g. 800 minus 16 minus 16 gives 768.
        return layoutManager.size - layoutManager.getPaddingEnd() - layoutManager.getPaddingStart();
    }

    @Override
    public final int n(final View view) {
        final LayoutManagerBase layoutManager = (LayoutManagerBase) this.b;
        // The shared Rect in c is overwritten on each call, so read the result before the next
        // call.
        final Rect tmpRect = (Rect) this.c;
        layoutManager.getDecorInsetsForChild(tmpRect, view);
        return tmpRect.bottom;
    }

    @Override
    public final int o(final View view) {
        final LayoutManagerBase layoutManager = (LayoutManagerBase) this.b;
        final Rect tmpRect = (Rect) this.c;
        layoutManager.getDecorInsetsForChild(tmpRect, view);
        return tmpRect.top;
    }

    @Override
    public final void p(final int startOffsetValue) {
        ((LayoutManagerBase) this.b).setStartOffsetValue(startOffsetValue);
    }

    public MarginHelper(final LayoutManagerBase layoutManagerBase) {
        super(layoutManagerBase);
    }
}
