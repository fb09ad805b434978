/*
 * Draws a full light-grey track and, over it, a white arc starting at 12 o'clock whose length is
 * sweepAngle in degrees. setSweepAngle redraws the ring at once.
 */
package com.lorlebex.antivirus.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring on the result page that fills clockwise to its sweep angle (memory, storage, CPU).
 */
public class ResultProgressView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    /**
     * In degrees, 0 by default, which shows only the grey track. A value of 360 closes the ring.
     */
    public float sweepAngle;

    public ResultProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is in pixels and sets the inset applied in onDraw.
        paint.setStrokeWidth(8f);
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the line inside the view. For example, a 100 px view
        // with an 8 px stroke gives an oval from 4 to 96 on each axis.
        float inset = paint.getStrokeWidth() / 2;
        // The bounds are recomputed on each draw, so a change of size needs no extra handling.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The shared Paint changes colour between the two arcs, so each arc sets its colour just
        // before drawing.
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // -90 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(bounds, -90, sweepAngle, false, paint);
    }
}
