// Stand-in for AppCompat's MenuPopupHelper (the overflow popup): shown against its anchor view.
package test;

import android.view.View;
import android.widget.PopupWindow;

public class AnchorPopup {
    public final PopupWindow popup;
    public View anchorView;

    public AnchorPopup(PopupWindow popup, View anchorView) {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Ignores showTitle, which MenuPopupHelper uses to show the menu title.
     */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            popup.showAsDropDown(anchorView, xOffset, yOffset);
        } else {
            popup.showAsDropDown(anchorView);
        }
    }
}
