// Stand-in for AndroidX core's ViewCompat API 28 calls: screen reader focusable, pane title, accessibility heading.
package test;

import android.view.View;

public abstract class ViewAttributes {
    public static Boolean getPrimaryFlag(View view) {
        return view.isScreenReaderFocusable();
    }

    public static void setPrimaryFlag(View view, Boolean value) {
        view.setScreenReaderFocusable(value);
    }

    public static CharSequence getText(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static void setText(View view, CharSequence value) {
        view.setAccessibilityPaneTitle(value);
    }

    public static Boolean getSecondaryFlag(View view) {
        return view.isAccessibilityHeading();
    }

    public static void setSecondaryFlag(View view, Boolean value) {
        view.setAccessibilityHeading(value);
    }
}
