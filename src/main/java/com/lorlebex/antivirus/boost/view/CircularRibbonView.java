/*
 * Strokes part of an oval inset from the view edges, with no fill and no lines to the centre.
 * Every setter stores its value and calls invalidate, so an animator driving setStartAngle redraws
 * the ribbon on each frame.
 */
package com.lorlebex.antivirus.boost.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc of a ring that the result screen turns through startAngle.
 */
public class CircularRibbonView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int strokeWidth = 10;
    public int paddingWidth = 20;
    public int sweepAngle = 90;
    public float startAngle;

    public CircularRibbonView(Context context) {
        super(context);
    }

    public CircularRibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setPaddingWidth(int paddingWidth) {
        this.paddingWidth = paddingWidth;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /**
     * Animated by name ("startAngle") from the result screen.
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0x66FFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centred on this oval, so half of strokeWidth spills outward; with the
        // default padding of 20 and stroke of 10, the outer edge stays 15 px inside the view.
        RectF oval = new RectF(paddingWidth, paddingWidth, w - paddingWidth, h - paddingWidth);
        // Angles are in degrees, clockwise from three o'clock; the default draws 90 degrees onward
        // from startAngle.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }
}
