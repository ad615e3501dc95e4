package test;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Kind 0 slides the view back to its resting position. Any other kind slides it up by its full
 * height, out of view. The h() call runs first, before the new animation is started and stored in
 * F.
 */
public final class ToolbarAnimator implements Runnable {
    public final int kind;
    public final ActionBarOverlayLayout layout;

    public ToolbarAnimator(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.kind = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionBarOverlayLayout overlay = this.layout;
                overlay.h();
                overlay.F = overlay.m.animate().translationY(0.0f).setListener(overlay.G);
                return;
            default:
                ActionBarOverlayLayout hidingOverlay = this.layout;
                hidingOverlay.h();
                hidingOverlay.F = hidingOverlay.m.animate().translationY(-hidingOverlay.m.getHeight()).setListener(hidingOverlay.G);
                return;
        }
    }
}
