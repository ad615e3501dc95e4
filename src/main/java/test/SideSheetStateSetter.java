/*
 * Applies a requested state to a SideSheetBehavior and rejects states 1 and 2 with an
 * IllegalArgumentException. If the behavior holds a live sheet view, the change goes through a
 * DeferredStateRunnable. That runnable is posted to the view when the parent has a layout pending
 * and the view is attached; otherwise it runs at once. Without a view, the state is set directly,
 * and every accepted state returns true.
 */
package test;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateSetter implements StateSetter {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override // test.StateSetter
    public final boolean setState(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int state = this.state;
        // getClass() only makes a null behavior fail early with a NullPointerException.
        sideSheetBehavior.getClass();
        if (state != 1 && state != 2) {
            Reference reference = sideSheetBehavior.viewRef;
            if (reference != null && reference.get() != null) {
                View sheetView = (View) sideSheetBehavior.viewRef.get();
                DeferredStateRunnable stateRunnable = new DeferredStateRunnable(state, 1, sideSheetBehavior);
                ViewParent parent = sheetView.getParent();
                if (parent != null && parent.isLayoutRequested()) {
                    if (sheetView.isAttachedToWindow()) {
                        sheetView.post(stateRunnable);
                        return true;
                    }
                }
                stateRunnable.run();
                return true;
            }
            sideSheetBehavior.setStateInternal(state);
            return true;
        }
        throw new IllegalArgumentException(StringUtils.append(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }
}
