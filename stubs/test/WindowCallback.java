// Stand-in for Material's BottomSheetBehavior.BottomSheetCallback as the sheet inset callback overrides it.
package test;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public abstract class WindowCallback extends BottomSheetBehavior.BottomSheetCallback {
    public abstract void onSheetChanged(View view);

    public abstract void onSheetLaidOut(View view);

    public abstract void onSheetStateChanged(View view, int newState);

    @Override
    public void onStateChanged(View view, int newState) {
        onSheetStateChanged(view, newState);
    }

    @Override
    public void onSlide(View view, float slideOffset) {
        onSheetChanged(view);
    }
}
