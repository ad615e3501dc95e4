// Stand-in for AndroidX core's AccessibilityViewCommand as the bottom sheet's state action implements it.
package test;

import android.view.View;

public interface ViewCommand {
    boolean onSheetStateClick(View view);
}
