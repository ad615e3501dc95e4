// Stand-in for Material's Canvas API 26 helper (Canvas.clipOutRect).
package test;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class CanvasApi26 {
    public static boolean clipOutRect(Canvas canvas, RectF rect) {
        return canvas.clipOutRect(rect);
    }
}
