// Stand-in for AndroidX core WindowInsetsControllerCompat.Impl26 (light navigation bars from API 26).
package test;

import android.view.Window;

public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window) {
        super(window);
    }
}
