package test;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.ActionBarOverlayLayoutCalls;

/**
 * Kind 0 slides the view back to its resting position. Any other kind slides it up by its full
 * height, out of view. Running hide-offset animations are halted first, before the new animation is
 * started and stored as the current one.
 */
public final class ToolbarAnimator implements Runnable {
    public final int kind;
    public final ActionBarOverlayLayout layout;

    public ToolbarAnimator(ActionBarOverlayLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout overlay = this.layout;
                ActionBarOverlayLayoutCalls.haltActionBarHideOffsetAnimations(overlay);
                ActionBarOverlayLayoutCalls.setCurrentActionBarTopAnimator(overlay, ActionBarOverlayLayoutCalls.actionBarTop(overlay).animate().translationY(0.0f).setListener(ActionBarOverlayLayoutCalls.topAnimatorListener(overlay)));
                return;
            default:
                ActionBarOverlayLayout hidingOverlay = this.layout;
                ActionBarOverlayLayoutCalls.haltActionBarHideOffsetAnimations(hidingOverlay);
                ActionBarOverlayLayoutCalls.setCurrentActionBarTopAnimator(hidingOverlay, ActionBarOverlayLayoutCalls.actionBarTop(hidingOverlay).animate().translationY(-ActionBarOverlayLayoutCalls.actionBarTop(hidingOverlay).getHeight()).setListener(ActionBarOverlayLayoutCalls.topAnimatorListener(hidingOverlay)));
                return;
        }
    }
}
