/*
 * Draws a translucent white disc centred in its bounds, sized from the current width and height on
 * every draw.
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
 * Light circle on the left of the boost result header.
 */
public class BackGround_Left_View extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BackGround_Left_View(Context context) {
        super(context);
    }

    public BackGround_Left_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0x22FFFFFF);
        // The radius is half the shorter side so the disc fits: a 300 by 200 view gets a radius of
        // 100 centred at (150, 100).
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
    }
}
