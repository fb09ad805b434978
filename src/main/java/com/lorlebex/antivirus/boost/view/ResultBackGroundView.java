/*
 * Paints a translucent white disc centred in the view. Its radius is scaled by the product of both
 * setters' values, and each setter triggers a redraw.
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
 * Light circle behind the result that grows with percent (0 to 130) and shrinks as the result list is dragged up (percent2, 1 to 0).
 */
public class ResultBackGroundView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int percent;
    public float percent2 = 1;

    public ResultBackGroundView(Context context) {
        super(context);
    }

    public ResultBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animated by name ("percent").
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void setPercent2(float percent2) {
        this.percent2 = percent2;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0x22FFFFFF);
        // The base radius is half the longer side. A 400 by 300 view with percent 130 and percent2
        // 1 gives a radius of 260, wider than the view, so the disc is cut at the view's edges. A
        // percent2 of 0.5 halves it to 130.
        float radius = Math.max(w, h) / 2f * percent / 100f * percent2;
        canvas.drawCircle(w / 2f, h / 2f, radius, paint);
    }
}
