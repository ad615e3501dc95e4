/*
 * Controls whether one Window's status and navigation bars use the light appearance. Each setter
 * updates two places in a fixed order: first the decor view's legacy system UI visibility flags
 * when a window is present, then the WindowInsetsController through InsetsControllerCalls. The
 * getter reads only the insets controller's appearance bits, not the decor view flags.
 */
package test;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class ModernWindowController extends InsetsControllerBase {
    public final WindowInsetsController insetsController;
    public final Window window;

    public ModernWindowController(Window window) {
        super();
        // Window.getInsetsController exists only from API 30, so this constructor needs a device
        // at that level or above.
        this.insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
        InsetsControllerCalls.ensureController(this.insetsController);
        // Masks out the light status bar bit; other appearance bits do not change the result.
        return (this.insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean light) {
        Window window = this.window;
        // Setting and clearing share the same order: decor view flags first, insets controller
        // second.
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR adds the light navigation bar flag and keeps every other visibility flag
                // already set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            InsetsControllerCalls.setLightNavigationBars(this.insetsController);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            // Clears only bit 16 and keeps all other visibility flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        InsetsControllerCalls.clearLightNavigationBars(this.insetsController);
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean light) {
        // Same two-step pattern as the navigation bar setter, using the light status bar flag
        // instead.
        Window window = this.window;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                // OR adds the light status bar flag and keeps every other visibility flag already
                // set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            InsetsControllerCalls.setLightStatusBars(this.insetsController);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            // Clears only bit 8192 and keeps all other visibility flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        InsetsControllerCalls.clearLightStatusBars(this.insetsController);
    }
}
