/*
 * Fills a white triangle and shifts it down by nowPercent of the view height; setNowPercent stores
 * the value and redraws.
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
 * Rocket that rises into view as nowPercent goes from 1 (hidden below) to 0 (in place).
 */
public class RocketAppearView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float nowPercent = 1;

    public RocketAppearView(Context context) {
        super(context);
    }

    public RocketAppearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animated by name ("nowPercent").
     */
    public void setNowPercent(float nowPercent) {
        this.nowPercent = nowPercent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        // The apex sits at y = dy and the base at 0.8h + dy. In a 200 px tall view, nowPercent 1
        // puts the apex at 200, with the whole shape past the bottom edge. A value of 0.5 puts the
        // apex at 100 and the base at 260, which is cut off.
        float dy = h * nowPercent;
        Path path = new Path();
        path.moveTo(w / 2f, dy);
        path.lineTo(w * 0.7f, h * 0.8f + dy);
        path.lineTo(w * 0.3f, h * 0.8f + dy);
        path.close();
        canvas.drawPath(path, paint);
    }
}
