/*
 * Forwards window-inset calls straight to the given View: dispatching insets, applying them to the
 * view itself and requesting a new inset pass.
 */
package test;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {

 public static WindowInsets dispatchWindowInsets(View view, WindowInsets insets) {
     return view.dispatchApplyWindowInsets(insets);
 }
 public static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
     return view.onApplyWindowInsets(insets);
 }
 public static void requestApplyInsets(View view) {
     view.requestApplyInsets();
 }
}
