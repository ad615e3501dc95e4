// Stand-in for AndroidX core FontRequestWorker's TypefaceResult: a typeface, or a failure code.
package test;

import android.graphics.Typeface;

public class FontLoadResult {
    public final Typeface typeface;
    public final int result;

    public FontLoadResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public FontLoadResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
