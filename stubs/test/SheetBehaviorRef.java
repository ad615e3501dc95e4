// Stand-in for Material's MaterialShapeDrawable as its subclasses use it (the served 1.6.0 keeps its state constructor private).
package test;

import android.graphics.Canvas;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class SheetBehaviorRef extends MaterialShapeDrawable {
    public SheetBehaviorRef(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public SheetBehaviorRef(ClipShapeState state) {
        super(state.shapeAppearanceModel);
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas);
    }

    public void drawShape(Canvas canvas) {
        super.draw(canvas);
    }
}
