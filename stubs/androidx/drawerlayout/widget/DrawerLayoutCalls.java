// Stand-in for the public calls DrawerLayout 1.1.1 lacks: its package-private drawer lookup, peek flag and child touch cancel, which its own drag callback uses.
package androidx.drawerlayout.widget;

import android.view.View;

public final class DrawerLayoutCalls {
    private DrawerLayoutCalls() {
    }

    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    public static void setPeeking(DrawerLayout.LayoutParams params, boolean peeking) {
        params.isPeeking = peeking;
    }

    public static void cancelChildViewTouch(DrawerLayout layout) {
        layout.cancelChildViewTouch();
    }
}
