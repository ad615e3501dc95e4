// Stand-in for recyclerview's OrientationHelper.createOrientationHelper(layoutManager, orientation): hands on to the served helper.
package test;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegatingOrientationHelper extends OrientationHelper {
    public final androidx.recyclerview.widget.OrientationHelper helper;

    public DelegatingOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.helper = androidx.recyclerview.widget.OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    @Override
    public int getDecoratedEnd(View view) {
        return helper.getDecoratedEnd(view);
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        return helper.getDecoratedMeasurement(view);
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        return helper.getDecoratedMeasurementInOther(view);
    }

    @Override
    public int getDecoratedStart(View view) {
        return helper.getDecoratedStart(view);
    }

    @Override
    public int getEnd() {
        return helper.getEnd();
    }

    @Override
    public int getEndAfterPadding() {
        return helper.getEndAfterPadding();
    }

    @Override
    public int getEndPadding() {
        return helper.getEndPadding();
    }

    @Override
    public int getMode() {
        return helper.getMode();
    }

    @Override
    public int getModeInOther() {
        return helper.getModeInOther();
    }

    @Override
    public int getStartAfterPadding() {
        return helper.getStartAfterPadding();
    }

    @Override
    public int getTotalSpace() {
        return helper.getTotalSpace();
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        return helper.getTransformedEndWithDecoration(view);
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        return helper.getTransformedStartWithDecoration(view);
    }

    @Override
    public void offsetChildren(int amount) {
        helper.offsetChildren(amount);
    }
}
