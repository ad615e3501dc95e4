// Stand-in for AndroidX core helpers merged under one name: WindowInsetsCompat.Type.indexOf and DrawableCompat's outline call.
package test;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;

public abstract class OutlineUtil {
    public static int bitIndex(int type) {
        if (type <= 0 || type > 256 || Integer.bitCount(type) != 1) {
            throw new IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=" + type);
        }
        return Integer.numberOfTrailingZeros(type);
    }

    public static void getOutline(Drawable drawable, Outline outline) {
        drawable.getOutline(outline);
    }
}
