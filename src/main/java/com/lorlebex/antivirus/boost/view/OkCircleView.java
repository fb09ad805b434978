/*
 * Strokes a white ring inside its bounds, with a width that scales with the view and never drops
 * below 2 px.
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
 * White ring around the result's check mark.
 */
public class OkCircleView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OkCircleView(Context context) {
        super(context);
    }

    public OkCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, Math.min(w, h) / 20f));
        // The radius takes off a whole stroke width, while the stroke reaches only half of that
        // outward: a 200 px square gets width 10, radius 90 and its outer edge at 95.
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - paint.getStrokeWidth(), paint);
    }
}
