// Stand-in for the public getters AppCompat 1.3.1's ActionBarContainer lacks: its package-private background layers and split/stacked state, which its own background drawable reads.
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

public final class ActionBarContainerCalls {
    private ActionBarContainerCalls() {
    }

    public static Drawable background(ActionBarContainer container) {
        return container.mBackground;
    }

    public static Drawable stackedBackground(ActionBarContainer container) {
        return container.mStackedBackground;
    }

    public static Drawable splitBackground(ActionBarContainer container) {
        return container.mSplitBackground;
    }

    public static boolean isSplit(ActionBarContainer container) {
        return container.mIsSplit;
    }

    public static boolean isStacked(ActionBarContainer container) {
        return container.mIsStacked;
    }
}
