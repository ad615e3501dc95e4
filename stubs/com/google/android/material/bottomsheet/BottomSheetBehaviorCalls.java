// Stand-in for the public calls Material 1.6.0's BottomSheetBehavior lacks: its package-private drag helper and setStateInternal, which its own settling runnable uses.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public final class BottomSheetBehaviorCalls {
    private BottomSheetBehaviorCalls() {
    }

    public static ViewDragHelper viewDragHelper(BottomSheetBehavior behavior) {
        return behavior.viewDragHelper;
    }

    public static void setStateInternal(BottomSheetBehavior behavior, int state) {
        behavior.setStateInternal(state);
    }
}
