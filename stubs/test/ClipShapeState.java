// Stand-in for Material CutoutDrawable's drawable state: the shape plus the rectangle cut out of it.
package test;

import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ClipShapeState {
    public final ShapeAppearanceModel shapeAppearanceModel;
    public final RectF clipBounds;

    public ClipShapeState(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        this.clipBounds = new RectF();
    }

    public ClipShapeState(ClipShapeState other) {
        this.shapeAppearanceModel = other.shapeAppearanceModel;
        this.clipBounds = new RectF(other.clipBounds);
    }
}
