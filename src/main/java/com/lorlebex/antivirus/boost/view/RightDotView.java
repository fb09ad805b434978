/*
 * Paints two filled white dots at fixed fractions of its size, redrawn from the current bounds
 * each time.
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
 * Cluster of small white dots on the right of the rocket.
 */
public class RightDotView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RightDotView(Context context) {
        super(context);
    }

    public RightDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        // The radius is a tenth of the shorter side: a 100 by 50 view puts dots of radius 5 at
        // (30, 30) and (70, 20).
        float r = Math.min(w, h) / 10f;
        canvas.drawCircle(w * 0.3f, h * 0.6f, r, paint);
        canvas.drawCircle(w * 0.7f, h * 0.4f, r, paint);
    }
}
