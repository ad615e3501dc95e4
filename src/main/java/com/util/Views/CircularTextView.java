/*
 * Draws a filled circle with a border ring behind the view's text, sized to the larger of its
 * width and height. Colours are set from colour strings and the stroke width in dp, and all three
 * are read on each draw.
 */
package com.util.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

@SuppressLint("AppCompatCustomView")
public class CircularTextView extends MaterialTextView{
    public int strokeColor = Color.TRANSPARENT;
    public int solidColor =  Color.TRANSPARENT;
    public float strokeWidth = 0;

    public CircularTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void draw(final Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(solidColor);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint circleBorder = new Paint();
        circleBorder.setColor(strokeColor);
        circleBorder.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // A 40×60 view gives diameter 60 and radius 30; both sides are then set to 60 so the view
        // becomes square.
        int diameter = ((h > w) ? h : w);
        int radius = diameter/2;

        this.setHeight(diameter);
        this.setWidth(diameter);
        
        // The border circle fills the full radius and the solid circle is drawn over it, smaller
        // by strokeWidth, leaving a ring exactly strokeWidth pixels wide.
        canvas.drawCircle(radius, radius, radius, circleBorder);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint);

        // The text is drawn last so it sits on top of the circles.
        super.draw(canvas);

    }

    public void setStrokeWidth(final int dps){
        // Converts dp to pixels: 2 dp at density 3.0 gives 6 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dps*scale;
    }
    public void setStrokeColor(final String color){
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        strokeColor = Color.parseColor(color);
    }

    public void setSolidColor(final String color){
        solidColor = Color.parseColor(color);
    }
}
