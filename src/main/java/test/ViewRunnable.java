package test;

import android.view.View;
import android.view.ViewGroup;

/**
 * Marks view as the selected one among its siblings (kind 0: the coach shown in the coach strip).
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The view must be attached to a ViewGroup; a detached view has a null parent and fails
        // here.
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setSelected(child == view);
            // Every sibling except the chosen one is dimmed to 60% opacity, and the chosen one
            // goes back to full.
            child.setAlpha(child == view ? 1.0f : 0.6f);
        }
    }
}
