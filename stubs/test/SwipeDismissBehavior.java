// Stand-in for Material's SwipeDismissBehavior state as its drag callback and settle task read it (package-private in the served 1.6.0).
package test;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public ViewDragHelper viewDragHelper;
    public DismissListener listener;
    public boolean requestingDisallowInterceptTouchEvent;
    public int swipeDirection = 2;
    public float dragDismissThreshold = 0.5f;
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
