// Stand-in for AndroidX core's AccessibilityViewCommand as the sheet state actions implement it.
package test;

import android.view.View;

public interface StateSetter {
    boolean setState(View view);
}
