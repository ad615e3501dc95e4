// Stand-in for Material's SideSheetBehavior (newer than the served Material 1.6.0): the sheet view and its state.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference<View> viewRef;
    public int state = 5;

    /**
     * This only stores the state. Material's setStateInternal also tells the sheet's callbacks of
     * the change.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }
}
