/*
 * Declares the callbacks a nested-scrolling parent gets from a scrolling child: start and
 * acceptance, pre-scroll and post-scroll distances, and stop, each with an input type.
 */
package test;

import android.view.View;

public interface NestedScrollParent {
    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);
}
