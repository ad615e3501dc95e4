/*
 * Draws an animated gradient band across the drawable's bounds. updateShader builds a linear or
 * radial gradient sized from shimmerSpec. draw rotates that gradient by the tilt and shifts it by
 * the animator's current fraction. onBoundsChange keeps a zero-origin copy of the bounds, rebuilds
 * the shader and then tries to start the animator. shimmerSpec and animator are public and set
 * from outside; nothing is drawn until both a spec and a shader exist.
 */
package test;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    public final IndexedCallback callback = new IndexedCallback(3, this);
    public ValueAnimator animator;
    /**
     * Same size as the drawable's bounds but anchored at 0,0; draw fills this rect.
     */
    public final Rect bounds;
    public final Matrix matrix;
    public final Paint paint;
    public ColorState shimmerSpec;

    public ShimmerDrawable() {
        Paint paint = new Paint();
        this.paint = paint;
        this.bounds = new Rect();
        this.matrix = new Matrix();
        paint.setAntiAlias(true);
    }

    public final void startAnimationIfReady() {
        ValueAnimator valueAnimator = this.animator;
        // Leaving a started or missing animator alone lets repeated bounds changes not restart the
        // sweep.
        if (valueAnimator == null || valueAnimator.isStarted()) {
            return;
        }
        ColorState spec = this.shimmerSpec;
        // Starting needs autoStart in the spec and an attached Drawable.Callback, which is absent
        // while the drawable is not hosted.
        if ((spec == null || !spec.autoStart) || getCallback() == null) {
            return;
        }
        this.animator.start();
    }

    public final void updateShader() {
        Rect rectBounds = getBounds();
        int width = rectBounds.width();
        int height = rectBounds.height();
        // Empty bounds or a missing spec leave the previous shader in place.
        if (width == 0 || height == 0 || this.shimmerSpec == null) {
            return;
        }
        ColorState shimmerSpec = this.shimmerSpec;
        int shaderWidth = shimmerSpec.fixedWidth;
        // A non-positive fixed width falls back to the ratio, e.g. widthRatio 0.5 on a 200 px
        // width gives 100.
        if (shaderWidth <= 0) {
            shaderWidth = Math.round(shimmerSpec.widthRatio * width);
        }
        ColorState heightSpec = this.shimmerSpec;
        int shaderHeight = heightSpec.fixedHeight;
        if (shaderHeight <= 0) {
            shaderHeight = Math.round(heightSpec.heightRatio * height);
        }
        ColorState shapeSpec = this.shimmerSpec;
        int shape = shapeSpec.shape;
        Shader shader = null;
        // Shape 1 selects a radial gradient; every other shape is linear.
        if (shape != 1) {
            // Directions 1 and 3 run the gradient vertically from (0,0) to (0,height); others run
            // horizontally to (width,0).
            boolean vertical = shapeSpec.direction == 1 || shapeSpec.direction == 3;
            float endX = vertical ? 0 : shaderWidth;
            float endY = vertical ? shaderHeight : 0;
            ColorState spec = this.shimmerSpec;
            shader = new LinearGradient(0.0f, 0.0f, endX, endY, spec.colors, spec.positions, Shader.TileMode.CLAMP);
        } else {
            float centerX = shaderWidth / 2.0f;
            float centerY = shaderHeight / 2.0f;
            // Dividing the larger side by sqrt(2) sets the radius, e.g. 100x60 gives about 70.7.
            float radius = (float) (Math.max(shaderWidth, shaderHeight) / Math.sqrt(2.0d));
            ColorState spec = this.shimmerSpec;
            shader = new RadialGradient(centerX, centerY, radius, spec.colors, spec.positions, Shader.TileMode.CLAMP);
        }
        this.paint.setShader(shader);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (this.shimmerSpec == null || this.paint.getShader() == null) {
            return;
        }
        float tan = (float) Math.tan(Math.toRadians(this.shimmerSpec.tilt));
        Rect rect = this.bounds;
        // The tilt widens the travel distance. At 20 degrees (tan about 0.364) on 200x100,
        // travelWidth = 200 + 36.4 = 236.4 and travelHeight = 100 + 72.8 = 172.8.
        float travelHeight = rect.height() + (rect.width() * tan);
        float travelWidth = rect.width() + (rect.height() * tan);
        ValueAnimator valueAnimator = this.animator;
        // Without an animator the fraction stays 0, so the band is drawn at its starting offset.
        float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
        int direction = this.shimmerSpec.direction;
        float dx = 0.0f;
        float dy = 0.0f;
        // Directions 1 and 3 move the band vertically and 2 and the rest horizontally, with 1 and
        // the default running from the positive to the negative extent.
        if (direction != 1) {
            if (direction != 2) {
                if (direction == 3) {
                    dy = KeyBuilder.scaleDifference(-travelHeight, travelHeight, animatedFraction, travelHeight);
                } else {
                    float end = -travelWidth;
                    dx = KeyBuilder.scaleDifference(travelWidth, end, animatedFraction, end);
                }
            } else {
                dx = KeyBuilder.scaleDifference(-travelWidth, travelWidth, animatedFraction, travelWidth);
            }
        } else {
            float end = -travelHeight;
            dy = KeyBuilder.scaleDifference(travelHeight, end, animatedFraction, end);
        }
        Matrix matrix = this.matrix;
        matrix.reset();
        // Rotation is applied about the center first; postTranslate then shifts in canvas axes, so
        // the sweep follows the direction regardless of tilt.
        matrix.setRotate(this.shimmerSpec.tilt, rect.width() / 2.0f, rect.height() / 2.0f);
        matrix.postTranslate(dx, dy);
        this.paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(rect, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        ColorState colorState = this.shimmerSpec;
        // Clipping to children or an alpha shimmer makes the drawable translucent; otherwise,
        // including with no spec, it reports opaque.
        return (colorState == null || !(colorState.clipToChildren || colorState.alphaShimmer)) ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // The offset is dropped because the shader and drawRect work in the drawable's local
        // space.
        this.bounds.set(0, 0, width, height);
        updateShader();
        startAnimationIfReady();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
