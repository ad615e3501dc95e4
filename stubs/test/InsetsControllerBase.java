// Stand-in for AndroidX core WindowInsetsControllerCompat.Impl (API 20+): light bar appearance through the decor view flags.
package test;

import android.view.View;
import android.view.Window;

public class InsetsControllerBase {
    public Window baseWindow;

    public InsetsControllerBase() {
    }

    public InsetsControllerBase(Window window) {
        this.baseWindow = window;
    }

    public boolean isAppearanceLightStatusBars() {
        return (baseWindow.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    /**
     * Changes only the view flag; AndroidX also clears translucent-status and sets
     * draws-bar-backgrounds window flags when light.
     */
    public void setAppearanceLightStatusBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setFlag(int flag, boolean on) {
        View decorView = baseWindow.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
