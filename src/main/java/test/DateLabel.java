/*
 * Each label carries its own date, text, colour, typeface and size, and toEventDays wraps every
 * label in an EventDay keyed by that date. Drawing and both size queries build a fresh Paint from
 * the current fields through paint(), so a changed field shows on the next draw or measure. The
 * text is centred both ways in whatever bounds the calendar assigns.
 */
package test;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.applandeo.materialcalendarview.EventDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The availability shown under one day of the seat calendar: a coloured text drawn as the day's
 * event image.
 */
public final class DateLabel extends Drawable {
    public Calendar date;
    public String label;
    public int color;
    public Typeface typeface;
    // In sp.
    public float textSize;

    /** The calendar's events for the labels. */
    public static List<EventDay> toEventDays(List labels) {
        ArrayList<EventDay> events = new ArrayList<>();
        for (Object label : labels) {
            // The raw list must hold only DateLabel objects; any other element fails this cast.
            events.add(new EventDay(((DateLabel) label).date, (DateLabel) label));
        }
        return events;
    }

    public final Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(typeface);
        // textSize is converted from sp to pixels with the system display metrics. For example, 12
        // sp at a scaled density of 2.0 gives 24 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, Resources.getSystem().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = paint();
        Rect bounds = getBounds();
        // Ascent is negative and descent is positive, so with ascent -20 and descent 6 the
        // baseline drops 7 px below the centre, which centres the glyph box vertically.
        canvas.drawText(label, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public final int getIntrinsicWidth() {
        // Rounding up keeps a fractional text width from clipping the last pixel.
        return (int) Math.ceil(paint().measureText(label));
    }

    @Override
    public final int getIntrinsicHeight() {
        Paint paint = paint();
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    /**
     * Alpha and colour filters are ignored, so only the color field sets how the text looks.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Only the text's pixels are painted, so the rest of the bounds stays see-through.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public String toString() {
        return "DateLabel{" + (date == null ? null : date.getTime()) + " " + label + "}";
    }
}
