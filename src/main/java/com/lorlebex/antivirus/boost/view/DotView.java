/*
 * Paints three filled white dots at fixed fractions of its width and height, recomputed on every
 * draw so they scale with the view.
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
 * Cluster of small white dots on the left of the rocket.
 */
public class DotView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        // The dot radius is a tenth of the shorter side: a 100 by 60 view gives dots of radius 6
        // centred at x 25, 50 and 75.
        float r = Math.min(w, h) / 10f;
        canvas.drawCircle(w * 0.25f, h * 0.5f, r, paint);
        canvas.drawCircle(w * 0.5f, h * 0.3f, r, paint);
        canvas.drawCircle(w * 0.75f, h * 0.6f, r, paint);
    }
}
