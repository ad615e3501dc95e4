package test;

import android.view.View;

/**
 * Shows (kind 0) or hides (kind 1) a view on the UI thread.
 */
public final class ViewVisibilityTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewVisibilityTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 hides the view. GONE also gives up its layout space.
        view.setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
    }
}
