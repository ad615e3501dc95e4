/*
 * Defers an insets request until the view is attached: on the first attach the listener
 * unregisters itself, then calls ViewInsets.requestApplyInsets on the stored view.
 */
package test;

import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final View view;

    public AttachListener(View view) {
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.view.removeOnAttachStateChangeListener(this);
        ViewInsets.requestApplyInsets(this.view);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
