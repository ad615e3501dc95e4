/*
 * Keeps a bottom sheet's content below the top inset and sets the status-bar icon appearance by
 * whether the sheet has reached that inset. The constructor works out once whether the sheet
 * background is light. setWindow saves the window's own light-status-bar setting. Each sheet
 * callback (change, layout, state change) runs applyWindowInsets. While the sheet's top is above
 * the delegate's top inset, it pads the content down and applies the background's lightness;
 * otherwise it clears the top padding and restores the saved setting. Until setWindow gets a
 * window, only the padding changes.
 */
package test;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;


public final class BottomSheetInsetsCallback extends WindowCallback {

    public final SheetState insetsDelegate;
    /**
     * Null when no background color could be read; applyWindowInsets then falls back to
     * lightStatusBar.
     */
    public final Boolean defaultLightStatus;
    /**
     * The window's appearance as read in setWindow; it is restored once the sheet no longer covers
     * the inset.
     */
    public boolean lightStatusBar;
    public Window window;

    public BottomSheetInsetsCallback(View view, SheetState delegate) {
        insetsDelegate = delegate;
        // A MaterialShapeDrawable's fill color takes priority, and BackgroundTints is asked only
        // when the background is some other drawable.
        MaterialShapeDrawable ref = view.getBackground() instanceof MaterialShapeDrawable ? (MaterialShapeDrawable) view.getBackground() : null;
        ColorStateList tint;
        if (ref != null) {
            tint = ref.getFillColor();
        } else {
            tint = BackgroundTints.getTint(view);
        }
        if (tint != null) {
            defaultLightStatus = ColorTone.isLight(tint.getDefaultColor());
        } else if (view.getBackground() instanceof ColorDrawable) {
            defaultLightStatus = ColorTone.isLight(((ColorDrawable) view.getBackground()).getColor());
        } else {
            defaultLightStatus = null;
        }
    }

    @Override
    public final void onSheetChanged(View v) {
        applyWindowInsets(v);
    }

    @Override
    public final void onSheetLaidOut(View v) {
        applyWindowInsets(v);
    }

    @Override
    public final void onSheetStateChanged(View v, int newState) {
        applyWindowInsets(v);
    }

    public final void applyWindowInsets(View view) {
        int top = view.getTop();
        SheetState delegate = insetsDelegate;
        int stateTop = delegate.getTopInset();
        // The sheet overlaps the inset area, for example top inset 80 with the sheet top at 30.
        if (top < stateTop) {
            if (window != null) {
                Boolean defaultStatus = defaultLightStatus;
                boolean lightStatus = defaultStatus == null ? lightStatusBar : defaultStatus;
                window.getDecorView();
                // the insets controller implementation depends on the API level
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= Build.VERSION_CODES.R ? new ModernWindowController(window) : sdk >= Build.VERSION_CODES.O ? new InsetsControllerApi26(window)
                        : new InsetsControllerBase(window)).setAppearanceLightStatusBars(lightStatus);
            }
            int paddingLeft = view.getPaddingLeft();
            int stateHeight = delegate.getTopInset();
            int viewTop = view.getTop();
            // Top padding is the covered part of the inset: inset 80 and top 30 give 50, and a
            // sheet at top 0 gets the full 80.
            view.setPadding(paddingLeft, stateHeight - viewTop, view.getPaddingRight(), view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            if (window != null) {
                boolean lightStatus = lightStatusBar;
                window.getDecorView();
                int sdk = Build.VERSION.SDK_INT;
                (sdk >= Build.VERSION_CODES.R ? new ModernWindowController(window) : sdk >= Build.VERSION_CODES.O ? new InsetsControllerApi26(window)
                        : new InsetsControllerBase(window)).setAppearanceLightStatusBars(lightStatus);
            }
            // Removes the top padding added above, along with any top padding the view had before.
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public final void setWindow(Window window) {
        // Same window: returning here keeps lightStatusBar from being re-read after this class may
        // have changed that window's appearance.
        if (this.window == window) {
            return;
        }
        this.window = window;
        if (window != null) {
            window.getDecorView();
            int sdk = Build.VERSION.SDK_INT;
            // The controller class is chosen by API level (R and up, O and up, older), and only
            // the current light-status-bar value is read.
            lightStatusBar = (sdk >= Build.VERSION_CODES.R ? new ModernWindowController(window) : sdk >= Build.VERSION_CODES.O
                    ? new InsetsControllerApi26(window) : new InsetsControllerBase(window)).isAppearanceLightStatusBars();
        }
    }
}
