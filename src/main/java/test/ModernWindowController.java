package test;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Sets system bar appearance through both the older decor view flags and the
 * WindowInsetsController.
 */
public final class ModernWindowController extends InsetsControllerBase {
    public final WindowInsetsController insetsController;
    public final Window window;

    public ModernWindowController(Window window) {
        super();
        this.insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
        InsetsControllerCalls.ensureController(this.insetsController);
        // Tests bit 8 of the system bar appearance reported by the insets controller.
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean light) {
        Window window = this.window;
        if (light) {
            // The window may be null; then only the insets controller is updated.
            if (window != null) {
                View decorView = window.getDecorView();
                // Sets decor view visibility bit 16 on top of the existing flags.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            InsetsControllerCalls.setLightNavigationBars(this.insetsController);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -17 clears only bit 16 and keeps all other visibility flags.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
        }
        InsetsControllerCalls.clearLightNavigationBars(this.insetsController);
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean light) {
        Window window = this.window;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // Sets decor view visibility bit 8192 on top of the existing flags.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            }
            InsetsControllerCalls.setLightStatusBars(this.insetsController);
            return;
        }
        if (window != null) {
            View decorView2 = window.getDecorView();
            // -8193 clears only bit 8192 and keeps all other visibility flags.
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
        }
        InsetsControllerCalls.clearLightStatusBars(this.insetsController);
    }
}
