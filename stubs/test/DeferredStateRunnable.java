// Stand-in for the side sheet's deferred state change: applies the state to the behavior when run.
package test;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredStateRunnable implements Runnable {
    public final int state;
    public final int kind;
    public final SideSheetBehavior behavior;

    public DeferredStateRunnable(int state, int kind, SideSheetBehavior behavior) {
        this.state = state;
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        behavior.setStateInternal(state);
    }
}
