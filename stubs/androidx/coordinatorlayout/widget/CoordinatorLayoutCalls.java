// Stand-in for the public call CoordinatorLayout 1.1.0 lacks: its package-private onChildViewsChanged, which its own pre-draw listener runs.
package androidx.coordinatorlayout.widget;

public final class CoordinatorLayoutCalls {
    private CoordinatorLayoutCalls() {
    }

    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
