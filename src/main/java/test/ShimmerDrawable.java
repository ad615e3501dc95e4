package test;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Paints a gradient band across its bounds. The shader is rebuilt whenever the bounds change, and
 * the animator's fraction shifts it on each draw.
 */
public final class ShimmerDrawable extends Drawable {
    public final IndexedCallback callback = new IndexedCallback(3, this);
    public ValueAnimator animator;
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
        if (valueAnimator == null || valueAnimator.isStarted()) {
            return;
        }
        ColorState spec = this.shimmerSpec;
        // Starts only when a spec exists, the spec allows auto-start, and the drawable has a
        // callback attached.
        if ((spec == null || !spec.autoStart) || getCallback() == null) {
            return;
        }
        this.animator.start();
    }

    public final void updateShader() {
        Rect rectBounds = getBounds();
        int iWidth = rectBounds.width();
        int iHeight = rectBounds.height();
        // Zero-size bounds or a missing spec leave the previous shader in place.
        if (iWidth == 0 || iHeight == 0 || this.shimmerSpec == null) {
            return;
        }
        ColorState shimmerSpec = this.shimmerSpec;
        int shaderWidth = shimmerSpec.fixedWidth;
        // A positive fixed size wins. Otherwise the size is a share of the bounds, so widthRatio
        // 0.5 on a width of 300 gives 150.
        if (shaderWidth <= 0) {
            shaderWidth = Math.round(shimmerSpec.widthRatio * iWidth);
        }
        ColorState shimmerSpec2 = this.shimmerSpec;
        int shaderHeight = shimmerSpec2.fixedHeight;
        if (shaderHeight <= 0) {
            shaderHeight = Math.round(shimmerSpec2.heightRatio * iHeight);
        }
        ColorState shimmerSpec3 = this.shimmerSpec;
        int shape = shimmerSpec3.shape;
        Shader shader = null;
        if (shape != 1) {
            // Directions 1 and 3 lay the linear gradient along y, and all others lay it along x.
            boolean vertical = shimmerSpec3.direction == 1 || shimmerSpec3.direction == 3;
            float endX = vertical ? 0 : shaderWidth;
            float endY = vertical ? shaderHeight : 0;
            ColorState spec = this.shimmerSpec;
            shader = new LinearGradient(0.0f, 0.0f, endX, endY, spec.colors, spec.positions, Shader.TileMode.CLAMP);
        } else {
            float centerX = shaderWidth / 2.0f;
            float centerY = shaderHeight / 2.0f;
            // The radius is the larger side divided by the square root of 2. For a 100 by 60
            // shader that gives about 70.7.
            float fMax = (float) (Math.max(shaderWidth, shaderHeight) / Math.sqrt(2.0d));
            ColorState spec = this.shimmerSpec;
            shader = new RadialGradient(centerX, centerY, fMax, spec.colors, spec.positions, Shader.TileMode.CLAMP);
        }
        this.paint.setShader(shader);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Nothing is drawn until both a spec and a shader exist.
        if (this.shimmerSpec == null || this.paint.getShader() == null) {
            return;
        }
        float fTan = (float) Math.tan(Math.toRadians(this.shimmerSpec.tilt));
        Rect rect = this.bounds;
        // Tilt lengthens the travel so the rotated band clears the bounds. For example, at tilt 45
        // the tangent is 1, so a 200 by 100 rect travels 300 each way.
        float fHeight = rect.height() + (rect.width() * fTan);
        float fWidth = rect.width() + (rect.height() * fTan);
        ValueAnimator valueAnimator = this.animator;
        // Without an animator, the band stays at fraction 0.
        float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
        int direction = this.shimmerSpec.direction;
        float dx = 0.0f;
        float dy = 0.0f;
        // Directions 1 and 3 move the band vertically. Direction 2 and every other value move it
        // horizontally, with opposite start and end points.
        if (direction != 1) {
            if (direction != 2) {
                if (direction == 3) {
                    dy = KeyBuilder.scaleDifference(-fHeight, fHeight, animatedFraction, fHeight);
                } else {
                    float f2 = -fWidth;
                    dx = KeyBuilder.scaleDifference(fWidth, f2, animatedFraction, f2);
                }
            } else {
                dx = KeyBuilder.scaleDifference(-fWidth, fWidth, animatedFraction, fWidth);
            }
        } else {
            float f3 = -fHeight;
            dy = KeyBuilder.scaleDifference(fHeight, f3, animatedFraction, f3);
        }
        Matrix matrix = this.matrix;
        matrix.reset();
        // The band rotates about the bounds centre first, and postTranslate then adds the animated
        // shift.
        matrix.setRotate(this.shimmerSpec.tilt, rect.width() / 2.0f, rect.height() / 2.0f);
        matrix.postTranslate(dx, dy);
        this.paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(rect, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        ColorState colorState = this.shimmerSpec;
        // A different opacity is reported whenever clipping to children or alpha shimmer is on.
        return (colorState == null || !(colorState.clipToChildren || colorState.alphaShimmer)) ? -1 : -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int iWidth = rect.width();
        int iHeight = rect.height();
        // The stored rect starts at the origin, so drawing and the rotation centre use local
        // coordinates.
        this.bounds.set(0, 0, iWidth, iHeight);
        updateShader();
        startAnimationIfReady();
    }

    /**
     * Alpha changes are ignored.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    /**
     * Colour filters are ignored.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
