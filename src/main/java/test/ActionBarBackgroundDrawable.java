package test;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionBarContainer;

/**
 * Draws the container's own background layers, chosen by its split and stacked state each time it
 * draws.
 */
public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer mContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        mContainer = container;
    }

    /**
     * Split mode draws only the split background; otherwise the main background goes first and the
     * stacked one is drawn over it.
     */
    @Override
    public final void draw(@NonNull Canvas canvas) {
        if (mContainer.mIsSplit) {
            if (mContainer.mSplitBackground != null) {
                mContainer.mSplitBackground.draw(canvas);
            }
        } else {
            if (mContainer.mBackground != null) {
                mContainer.mBackground.draw(canvas);
            }
            if (mContainer.mStackedBackground != null && mContainer.mIsStacked) {
                mContainer.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public final void setAlpha(int i) {
        // No op.
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        // No op.
    }

    /**
     * UNKNOWN because the layers drawn change with container state, so their opacity is not known
     * here.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void getOutline(@NonNull Outline outline) {
        if (mContainer.mIsSplit) {
            if (mContainer.mSplitBackground != null) {
                OutlineUtil.getOutline(mContainer.mBackground, outline);
            }
        } else {
            // When there is no main background, the outline is left unchanged.
            if (mContainer.mBackground != null) {
                OutlineUtil.getOutline(mContainer.mBackground, outline);
            }
        }
    }
}
