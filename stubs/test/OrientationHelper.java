// Stand-in for recyclerview's OrientationHelper, whose constructor is private, so MarginHelper cannot extend the served class.
package test;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike recyclerview's OrientationHelper, this has no static factory methods, no offsetChild and
 * no total-space tracking (onLayoutComplete, getTotalSpaceChange).
 */
public abstract class OrientationHelper {
    public final RecyclerView.LayoutManager mLayoutManager;
    public final Rect mTmpRect = new Rect();

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int amount);
}
