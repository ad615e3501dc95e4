/*
 * Runs before the next draw to fit a CollapsibleController to given bounds, removing itself each
 * time and returning false to cancel that frame. Kind 0 first narrows the controller's layout
 * width so the controller stays clear of the bounds. It then applies the bounds at once, or, if it
 * resized, registers a kind-1 listener so the bounds are applied on the following pre-draw, after
 * the new width has been laid out.
 */
package test;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class PreDrawResizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;
    public final Rect bounds;

    public PreDrawResizeListener(Object target, Rect bounds, int kind) {
        this.kind = kind;
        this.target = target;
        this.bounds = bounds;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int kind = this.kind;
        Object target = this.target;
        if (kind != 0) {
            CollapsibleController controller = (CollapsibleController) target;
            controller.applyBounds(this.bounds);
            controller.getViewTreeObserver().removeOnPreDrawListener(this);
            return false;
        }
        TaskRunnable2 task = (TaskRunnable2) target;
        CollapsibleController controller = (CollapsibleController) ((RegistrationCallback) task.target).view;
        int width = ((ViewGroup) task.payload).getWidth();
        ViewGroup.LayoutParams layoutParams = controller.getLayoutParams();
        int mode = controller.mode;
        Rect rect = this.bounds;
        boolean resized = true;
        // shrink the view so it does not overlap the given bounds
        if (mode == 1 && controller.getWidth() > rect.left) {
            // Mode 1 caps the width at the rect's left edge minus 30 px; a rect left of 200 with a
            // wider view gives a width of 170.
            layoutParams.width = rect.left - 30;
        } else if (mode == 2 && controller.getWidth() + rect.right > width) {
            layoutParams.width = width - rect.right - 30;
        } else {
            resized = false;
        }
        controller.setLayoutParams(layoutParams);
        controller.postInvalidate();
        if (!resized) {
            controller.applyBounds(rect);
        } else {
            controller.getViewTreeObserver().addOnPreDrawListener(new PreDrawResizeListener(controller, rect, 1));
        }
        ((CollapsibleController) ((RegistrationCallback) task.target).view).getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
