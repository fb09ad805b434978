/*
 * Fills one full-width white bar across the vertical middle; it keeps no state beyond the paint.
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
 * Exhaust line behind the rocket: one thin white bar across the middle.
 */
public class RocketLineView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RocketLineView(Context context) {
        super(context);
    }

    public RocketLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        // The bar covers a tenth of the height, centred on the middle: in a 100 px tall view it
        // spans y 45 to 55.
        canvas.drawRect(0, h * 0.45f, w, h * 0.55f, paint);
    }
}
