/*
 * A drag callback that lets a view be swiped sideways to dismiss it under a SwipeDismissBehavior.
 * onViewCaptured records the pointer and the view's starting left edge, and the other callbacks
 * measure from that originalX. Horizontal moves are clamped to one width in the allowed direction,
 * vertical moves are pinned, alpha fades with distance, and release settles the view either back
 * in place or one width away. Drag-state changes pause or resume the listener's snackbar view in
 * SnackbarQueue.
 */
package test;

import android.view.View;
import android.view.ViewParent;


public final class SwipeDismissDragCallback extends ViewDragCallback {
    public int originalX;
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer holds the view; capture sets it and release clears it.
     */
    public int activePointerId = -1;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // test.ViewDragCallback
    public final boolean tryCaptureView(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        // While one pointer holds the view, any other pointer is refused capture.
        return (currentPointerId == -1 || currentPointerId == pointerId) && this.behavior.canSwipeDismissView(view);
    }

    @Override // test.ViewDragCallback
    public final int clampViewPositionHorizontal(View view, int left) {
        // Right-to-left layout flips the allowed sides.
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = this.behavior.swipeDirection;
        int min;
        int max;
        // Direction 0 allows only start-to-end moves, 1 only end-to-start, and any other value
        // both; with originalX 100 and width 300, direction 0 in LTR clamps left to 100..400.
        if (direction == 0) {
            if (rtl) {
                min = this.originalX - view.getWidth();
                max = this.originalX;
            } else {
                min = this.originalX;
                max = view.getWidth() + min;
            }
        } else if (direction != 1) {
            min = this.originalX - view.getWidth();
            max = view.getWidth() + this.originalX;
        } else if (!rtl) {
            min = this.originalX - view.getWidth();
            max = this.originalX;
        } else {
            min = this.originalX;
            max = view.getWidth() + min;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override // test.ViewDragCallback
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override // test.ViewDragCallback
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override // test.ViewDragCallback
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.originalX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The flag is true only while the parent call runs and is cleared right after.
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override // test.ViewDragCallback
    public final void onViewDragStateChanged(int state) {
        DismissListener dismissListener = this.behavior.listener;
        if (dismissListener != null) {
            SnackbarRecord snackbarRecord = dismissListener.record;
            // State 0 resumes the record's view in SnackbarQueue and states 1 and 2 pause it;
            // other states, or a missing listener, do nothing.
            if (state == 0) {
                SnackbarQueue.get().resume(snackbarRecord.view);
                return;
            } else if (state == 1 || state == 2) {
                SnackbarQueue.get().pause(snackbarRecord.view);
                return;
            } else {
                return;
            }
        }
        return;
    }

    @Override // test.ViewDragCallback
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Alpha is 1 up to alphaStartSwipeDistance widths and 0 from alphaEndSwipeDistance widths,
        // linear in between. For width 200, start 0.1 and end 0.6, an offset of 70 gives 1-(50/100) = 0.5.
        float startDistance = width * swipeDismissBehavior.alphaStartSwipeDistance;
        float endDistance = view.getWidth() * swipeDismissBehavior.alphaEndSwipeDistance;
        float offset = Math.abs(left - this.originalX);
        if (offset <= startDistance) {
            view.setAlpha(1.0f);
        } else if (offset >= endDistance) {
            view.setAlpha(0.0f);
        } else {
            // The result is clamped to 0..1. If the end distance equals the start distance, the
            // earlier branches cover every offset, so this division is never reached.
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((offset - startDistance) / (endDistance - startDistance))), 1.0f));
        }
    }

    @Override // test.ViewDragCallback
    public final void onViewReleased(View view, float velocityX, float velocityY) {
        int targetLeft;
        boolean dismiss;
        // Clears the pointer claim so that a new pointer can capture the view.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A nonzero fling decides by direction. Without one, the distance dragged must reach
        // dragDismissThreshold widths, for example 150 px for width 300 and a threshold of 0.5.
        if (velocityX != 0.0f) {
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = swipeDismissBehavior.swipeDirection;
            // a fling dismisses only in the direction the behavior allows
            dismiss = direction == 2
                    || (direction == 0 && (rtl ? velocityX < 0.0f : velocityX > 0.0f))
                    || (direction == 1 && (rtl ? velocityX > 0.0f : velocityX < 0.0f));
        } else {
            int dragged = Math.abs(view.getLeft() - this.originalX);
            int threshold = Math.round(view.getWidth() * swipeDismissBehavior.dragDismissThreshold);
            dismiss = dragged >= threshold;
        }
        if (!dismiss) {
            targetLeft = this.originalX;
        } else if (velocityX < 0.0f) {
            targetLeft = this.originalX - width;
        } else {
            targetLeft = view.getLeft() >= this.originalX ? this.originalX + width : this.originalX - width;
        }
        // When settleCapturedViewAt returns true, a PnrLookupTask carrying the dismiss result is
        // posted for the next animation frame; when it returns false, a dismiss reaches the
        // listener here at once.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            view.postOnAnimation(new PnrLookupTask(1, swipeDismissBehavior, view, dismiss));
        } else if (dismiss) {
            DismissListener dismissListener = swipeDismissBehavior.listener;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
        }
    }
}
