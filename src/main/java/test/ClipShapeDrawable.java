/*
 * A drawable that draws its parent's shape with a rectangle cut out of it, keeping that rectangle
 * in a ClipShapeState. setClipBounds changes the rectangle and asks for a redraw, and drawShape
 * clips the rectangle out of the canvas before handing drawing to the superclass.
 */
package test;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ClipShapeDrawable extends SheetBehaviorRef {
    public static final int STATE_DEFAULT = 0;
    public ClipShapeState drawableState;

    public ClipShapeDrawable(ClipShapeState state) {
        super(state);
        this.drawableState = state;
    }

    @Override
    public final Drawable mutate() {
        // Replaces the current state with a new ClipShapeState built from it before returning this
        // same drawable.
        this.drawableState = new ClipShapeState(this.drawableState);
        return this;
    }

    public final void setClipBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.drawableState.clipBounds;
        // Equal bounds return early, so repeating the same values causes no invalidateSelf call.
        if (left == rectF.left && top == rectF.top && right == rectF.right && bottom == rectF.bottom) {
            return;
        }
        rectF.set(left, top, right, bottom);
        invalidateSelf();
    }

    // Draws the shape with the clip bounds cut out
    @Override
    public final void drawShape(Canvas canvas) {
        // An empty rectangle would remove nothing, so the plain shape is drawn without saving the
        // canvas.
        if (this.drawableState.clipBounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and the restore below keep the cut-out from affecting later drawing on the same
        // canvas.
        canvas.save();
        // API 26 and later use clipOutRect; older versions get the same cut-out from clipRect with
        // Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CanvasApi26.clipOutRect(canvas, this.drawableState.clipBounds);
        } else {
            canvas.clipRect(this.drawableState.clipBounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }
}
