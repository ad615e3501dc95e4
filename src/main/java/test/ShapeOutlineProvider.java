/*
 * Supplies a view outline shaped by the image view's shape appearance model and sized to the
 * view's padded content area.
 */
package test;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider
{
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;
    public SheetBehaviorRef shadowDrawable;

    public ShapeOutlineProvider(ShapeableImageView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(View outlineView, Outline outline)
    {
        ShapeableImageView imageView = view;
        // With no shape model, the outline is left untouched.
        if (imageView.getShapeAppearanceModel() == null)
        {
            return;
        }
        // The shape drawable is created on the first call that has a model and is reused on later
        // calls.
        if (shadowDrawable == null)
        {
            shadowDrawable = new SheetBehaviorRef(imageView.getShapeAppearanceModel());
        }
        // The outline covers the view inside its padding.
        bounds.set(imageView.getPaddingLeft(), imageView.getPaddingTop(), imageView.getWidth() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingBottom());
        // Example: a 100x100 view with padding 8 gets bounds (8, 8, 92, 92). The same Rect is
        // reused on every call.
        shadowDrawable.setBounds(bounds);
        shadowDrawable.getOutline(outline);
    }
}
