// Stand-in for AndroidX core FontRequestWorker's TypefaceResult, as FontLoader names it (same thing as FontLoadResult).
package test;

import android.graphics.Typeface;

public class FontResult extends FontLoadResult {
    public FontResult(Typeface typeface) {
        super(typeface);
    }

    public FontResult(int result) {
        super(result);
    }
}
