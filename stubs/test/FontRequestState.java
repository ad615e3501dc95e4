// Stand-in for AndroidX core's font request state (TypefaceCompat's resource font request): the style asked for and the result.
package test;

import android.graphics.Typeface;

public class FontRequestState {
    public final int style;
    public Typeface typeface;
    public boolean done;

    public FontRequestState(int style) {
        this.style = style;
    }
}
