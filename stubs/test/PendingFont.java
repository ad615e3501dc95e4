// Stand-in for AppCompat's text helper font callback target: a text view waiting for its font.
package test;

import android.graphics.Typeface;
import android.widget.TextView;

public class PendingFont {
    public final TextView textView;
    public boolean pending;

    public PendingFont(TextView textView) {
        this.textView = textView;
    }

    public boolean tryApply(Typeface typeface) {
        if (textView == null || typeface == null) {
            return false;
        }
        textView.setTypeface(typeface);
        return true;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
