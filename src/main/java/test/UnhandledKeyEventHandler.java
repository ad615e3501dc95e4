/*
 * Unhandled-key listener whose callback throws NullPointerException on every call, since throw
 * null raises one.
 */
package test;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyEventHandler implements View.OnUnhandledKeyEventListener {
   @Override
   public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {
      throw null;
   }
}
