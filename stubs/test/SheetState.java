// Stand-in for the window insets (AndroidX core WindowInsetsCompat) a bottom sheet's inset callback reads its top inset from.
package test;

import androidx.core.view.WindowInsetsCompat;

public final class SheetState {
    public final WindowInsetsCompat insets;

    public SheetState(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int getTopInset() {
        return insets.getSystemWindowInsetTop();
    }
}
