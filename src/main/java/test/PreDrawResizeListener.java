package test;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Kind 0 shrinks the controller to keep clear of bounds. Any other kind applies the bounds once
 * and unregisters.
 */
public final class PreDrawResizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;
    public final Rect bounds;

    public PreDrawResizeListener(Object obj, Rect rect, int i) {
        this.kind = i;
        this.target = obj;
        this.bounds = rect;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        int i = this.kind;
        Object obj = this.target;
        if (i != 0) {
            CollapsibleController collapsibleController = (CollapsibleController) obj;
            collapsibleController.applyBounds(this.bounds);
            collapsibleController.getViewTreeObserver().removeOnPreDrawListener(this);
            // Returning false cancels this draw, so the next frame uses the new bounds.
            return false;
        }
        TaskRunnable2 taskRunnable2 = (TaskRunnable2) obj;
        CollapsibleController collapsibleController2 = (CollapsibleController) ((RegistrationCallback) taskRunnable2.target).view;
        int width = ((ViewGroup) taskRunnable2.payload).getWidth();
        ViewGroup.LayoutParams layoutParams = collapsibleController2.getLayoutParams();
        int mode = collapsibleController2.mode;
        Rect rect = this.bounds;
        boolean resized = true;
        // shrink the view so it does not overlap the given bounds
        if (mode == 1 && collapsibleController2.getWidth() > rect.left) {
            // Leaves a 30 px gap: rect.left 200 gives width 170.
            layoutParams.width = rect.left - 30;
        } else if (mode == 2 && collapsibleController2.getWidth() + rect.right > width) {
            // Parent width 1080 and rect.right 400 give width 650.
            layoutParams.width = width - rect.right - 30;
        } else {
            resized = false;
        }
        collapsibleController2.setLayoutParams(layoutParams);
        collapsibleController2.postInvalidate();
        // Unchanged size applies bounds now. A resize waits one more pre-draw so the new width is
        // laid out first.
        if (!resized) {
            collapsibleController2.applyBounds(rect);
        } else {
            collapsibleController2.getViewTreeObserver().addOnPreDrawListener(new PreDrawResizeListener(collapsibleController2, rect, 1));
        }
        ((CollapsibleController) ((RegistrationCallback) taskRunnable2.target).view).getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
