/*
 * Draws a ring arc and a check mark that both advance as nowPercent runs up to 300; values above
 * 300 count as 300. The arc grows clockwise from the top, and clipping reveals the check from left
 * to right.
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
 * Check mark in a ring, drawn up to nowPercent of 300.
 */
public class OkClipView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int nowPercent;

    public OkClipView(Context context) {
        super(context);
    }

    public OkClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animated by name ("nowPercent") from 0 to 300.
     */
    public void setNowPercent(int nowPercent) {
        this.nowPercent = nowPercent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, Math.min(w, h) / 20f));
        // The sweep is 360 * n / 300 degrees from -90, which is twelve o'clock: n of 150 gives a
        // half ring and n of 300 a full one.
        canvas.drawArc(new RectF(paint.getStrokeWidth(), paint.getStrokeWidth(), w - paint.getStrokeWidth(), h - paint.getStrokeWidth()), -90, 360 * Math.min(nowPercent, 300) / 300f, false, paint);
        canvas.save();
        // The clip width grows with n, so at n of 100 only the left third of a 300 px wide view
        // shows the check; restore drops the clip afterwards.
        canvas.clipRect(0, 0, w * Math.min(nowPercent, 300) / 300f, h);
        Path path = new Path();
        path.moveTo(w * 0.28f, h * 0.52f);
        path.lineTo(w * 0.45f, h * 0.68f);
        path.lineTo(w * 0.74f, h * 0.36f);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
