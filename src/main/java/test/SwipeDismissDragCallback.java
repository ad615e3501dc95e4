package test;

import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

/**
 * Lets a view be dragged sideways and settles it back, or out by one width, on release.
 */
public final class SwipeDismissDragCallback extends ViewDragCallback {
    public int originalX;
    public final SwipeDismissBehavior behavior;
    public int activePointerId = -1;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override // test.ViewDragCallback
    public final boolean tryCaptureView(View view, int i) {
        int i2 = this.activePointerId;
        // Captures only if no pointer is active or it is the same pointer, and the behavior
        // accepts the view.
        return (i2 == -1 || i2 == i) && this.behavior.canSwipeDismissView(view);
    }

    @Override // test.ViewDragCallback
    public final int clampViewPositionHorizontal(View view, int i) {
        WeakHashMap weakHashMap = TagStore.tags;
        // Layout direction 1 is RTL, which flips the allowed sides.
        boolean z = view.getLayoutDirection() == 1;
        int i2 = this.behavior.swipeDirection;
        int min;
        int max;
        // Mode 0 allows dragging toward the end edge, mode 1 toward the start, any other mode
        // both. The range is one width: left 0, width 300, mode 0, LTR gives [0, 300].
        if (i2 == 0) {
            if (z) {
                min = this.originalX - view.getWidth();
                max = this.originalX;
            } else {
                min = this.originalX;
                max = view.getWidth() + min;
            }
        } else if (i2 != 1) {
            min = this.originalX - view.getWidth();
            max = view.getWidth() + this.originalX;
        } else if (!z) {
            min = this.originalX - view.getWidth();
            max = this.originalX;
        } else {
            min = this.originalX;
            max = view.getWidth() + min;
        }
        return Math.min(Math.max(min, i), max);
    }

    @Override // test.ViewDragCallback
    public final int clampViewPositionVertical(View view, int i) {
        // The view never moves vertically.
        return view.getTop();
    }

    @Override // test.ViewDragCallback
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override // test.ViewDragCallback
    public final void onViewCaptured(View view, int i) {
        this.activePointerId = i;
        // The start position is kept for clamping, fading and release.
        this.originalX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override // test.ViewDragCallback
    public final void onViewDragStateChanged(int i) {
        DismissListener dismissListener = this.behavior.listener;
        if (dismissListener != null) {
            SnackbarRecord snackbarRecord = dismissListener.record;
            // Idle (0) resumes the record's view. Dragging (1) or settling (2) pauses it.
            if (i == 0) {
                SnackbarQueue.get().resume(snackbarRecord.view);
                return;
            } else if (i == 1 || i == 2) {
                SnackbarQueue.get().pause(snackbarRecord.view);
                return;
            } else {
                return;
            }
        }
        return;
    }

    @Override // test.ViewDragCallback
    public final void onViewPositionChanged(View view, int i, int i2) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Alpha is 1 up to alphaStartSwipeDistance widths and 0 from alphaEndSwipeDistance widths,
        // linear in between. For width 200, start 0.1 and end 0.6, an offset of 70 gives 1-(50/100) = 0.5.
        float f = width * swipeDismissBehavior.alphaStartSwipeDistance;
        float width2 = view.getWidth() * swipeDismissBehavior.alphaEndSwipeDistance;
        float abs = Math.abs(i - this.originalX);
        if (abs <= f) {
            view.setAlpha(1.0f);
        } else if (abs >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - f) / (width2 - f))), 1.0f));
        }
    }

    @Override // test.ViewDragCallback
    public final void onViewReleased(View view, float f, float f2) {
        int i;
        boolean z;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A nonzero fling decides by direction. Without one, the distance dragged must reach
        // dragDismissThreshold widths, for example 150 px for width 300 and a threshold of 0.5.
        if (f != 0.0f) {
            WeakHashMap weakHashMap = TagStore.tags;
            boolean z2 = view.getLayoutDirection() == 1;
            int i2 = swipeDismissBehavior.swipeDirection;
            // a fling dismisses only in the direction the behavior allows
            z = i2 == 2
                    || (i2 == 0 && (z2 ? f < 0.0f : f > 0.0f))
                    || (i2 == 1 && (z2 ? f > 0.0f : f < 0.0f));
        } else {
            int abs = Math.abs(view.getLeft() - this.originalX);
            int round = Math.round(view.getWidth() * swipeDismissBehavior.dragDismissThreshold);
            z = abs >= round;
        }
        // Not dismissed returns to the start. Dismissed goes one width left on a leftward fling,
        // otherwise toward the side the view is already on.
        if (!z) {
            i = this.originalX;
        } else if (f < 0.0f) {
            i = this.originalX - width;
        } else {
            i = view.getLeft() >= this.originalX ? this.originalX + width : this.originalX - width;
        }
        // If settling starts, a task posted on animation continues it. Otherwise a dismiss happens
        // right away.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(i, view.getTop())) {
            WeakHashMap weakHashMap2 = TagStore.tags;
            view.postOnAnimation(new PnrLookupTask(1, swipeDismissBehavior, view, z));
        } else if (z) {
            DismissListener dismissListener = swipeDismissBehavior.listener;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
        }
    }
}
