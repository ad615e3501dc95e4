/*
 * Gives a view the outline of a Chip's chip drawable. When the chip has no drawable, the outline
 * alpha is set to zero.
 */
package test;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if(chip.getChipDrawable() != null) {
            Drawable shape = chip.getChipDrawable();
            shape.getOutline(outline);
        } else {
            // With alpha 0 the outline is fully transparent, so it casts no visible shadow.
            outline.setAlpha(0.0F);
        }
    }
}
