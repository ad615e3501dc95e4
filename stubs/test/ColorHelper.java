// Stands in for AndroidX core's ContextCompat.getColor, inlined into the app under this name.
package test;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorHelper {
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
