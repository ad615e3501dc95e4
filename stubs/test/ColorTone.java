// Stand-in for Material's MaterialColors.isColorLight.
package test;

import com.google.android.material.color.MaterialColors;

public abstract class ColorTone {
    public static boolean isLight(int color) {
        return MaterialColors.isColorLight(color);
    }
}
