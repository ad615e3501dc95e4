package test;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Supplies a view outline from the image view's shape.
 */
public final class ShapeOutlineProvider extends ViewOutlineProvider
{
    public final Rect bounds = new Rect();
    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView shapeableimageview)
    {
        super();
        view = shapeableimageview;
    }

    @Override
    public final void getOutline(View view1, Outline outline)
    {
        ShapeableImageView imageView = view;
        // Without a shape no outline is set.
        if (imageView.u == null)
        {
            return;
        }
        if (imageView.t == null)
        {
            // Built once from the shape and reused for later calls.
            imageView.t = new SheetBehaviorRef(imageView.u);
        }
        // Rounds the float bounds to whole pixels for the outline.
        imageView.n.round(bounds);
        imageView.t.setBounds(bounds);
        imageView.t.getOutline(outline);
    }
}
