package test;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Applies one fixed sheet state when setState is called with a view.
 */
public final class SideSheetStateSetter implements StateSetter {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateSetter(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override // test.StateSetter
    public final boolean setState(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int i = this.state;
        sideSheetBehavior.getClass();
        // States 1 (DRAGGING) and 2 (SETTLING) are refused with IllegalArgumentException.
        if (i != 1 && i != 2) {
            Reference reference = sideSheetBehavior.viewRef;
            if (reference != null && reference.get() != null) {
                View view2 = (View) sideSheetBehavior.viewRef.get();
                DeferredStateRunnable stateRunnable = new DeferredStateRunnable(i, 1, sideSheetBehavior);
                ViewParent parent = view2.getParent();
                // While the parent has a layout pending and the sheet is attached, the change is
                // posted to run later. Otherwise it runs at once.
                if (parent != null && parent.isLayoutRequested()) {
                    WeakHashMap weakHashMap = TagStore.tags;
                    if (view2.isAttachedToWindow()) {
                        view2.post(stateRunnable);
                        return true;
                    }
                }
                stateRunnable.run();
                return true;
            }
            // Used when no live sheet view is referenced.
            sideSheetBehavior.setStateInternal(i);
            return true;
        }
        throw new IllegalArgumentException(StringUtils.append(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }
}
