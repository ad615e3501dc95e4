/*
 * Paints an action bar container's backgrounds as one drawable. At draw time it reads the
 * container's current state and draws either the split background, or the normal background with
 * the stacked one on top. Outline queries read the container the same way, so the drawable keeps
 * no images of its own.
 */
package test;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContainerCalls;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer mContainer;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        mContainer = container;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // In split mode only the split background is drawn, and a null background draws nothing.
        if (ActionBarContainerCalls.isSplit(mContainer)) {
            if (ActionBarContainerCalls.splitBackground(mContainer) != null) {
                ActionBarContainerCalls.splitBackground(mContainer).draw(canvas);
            }
        } else {
            if (ActionBarContainerCalls.background(mContainer) != null) {
                ActionBarContainerCalls.background(mContainer).draw(canvas);
            }
            // Drawn after the main background so the stacked layer paints over it. It is skipped
            // unless the container is stacked, even when a stacked drawable is set.
            if (ActionBarContainerCalls.stackedBackground(mContainer) != null && ActionBarContainerCalls.isStacked(mContainer)) {
                ActionBarContainerCalls.stackedBackground(mContainer).draw(canvas);
            }
        }
    }

    /**
     * Alpha and color filter are ignored, so the container's drawables are always drawn unchanged.
     */
    @Override
    public final void setAlpha(int alpha) {
        // No op.
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        // No op.
    }

    @Override
    public final int getOpacity() {
        // UNKNOWN because the opacity depends on whichever container drawables end up being drawn.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void getOutline(@NonNull Outline outline) {
        if (ActionBarContainerCalls.isSplit(mContainer)) {
            if (ActionBarContainerCalls.splitBackground(mContainer) != null) {
                OutlineUtil.getOutline(ActionBarContainerCalls.background(mContainer), outline);
            }
        } else {
            if (ActionBarContainerCalls.background(mContainer) != null) {
                OutlineUtil.getOutline(ActionBarContainerCalls.background(mContainer), outline);
            }
        }
    }
}
