/*
 * Draws a white gear as eight crossing bars plus a hub disc, turned about the centre by percentNow
 * full rounds; setPercentNow stores the value and redraws.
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
 * Gear that turns one full round for each unit of percentNow.
 */
public class GearBoostView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float percentNow;

    public GearBoostView(Context context) {
        super(context);
    }

    public GearBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animated by name ("percentNow").
     */
    public void setPercentNow(float percentNow) {
        this.percentNow = percentNow;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        canvas.save();
        // percentNow 0.5 turns the gear 180 degrees; save and restore keep this turn and the bar
        // steps from carrying past this draw.
        canvas.rotate(360 * percentNow, w / 2f, h / 2f);
        float r = Math.min(w, h) / 2f;
        for (int i = 0; i < 8; i++) {
            // Each bar is a quarter of r wide and spans the full diameter; eight bars stepped by
            // 22.5 degrees give sixteen evenly spaced teeth around the circle.
            canvas.drawRect(w / 2f - r / 8, h / 2f - r, w / 2f + r / 8, h / 2f + r, paint);
            canvas.rotate(22.5f, w / 2f, h / 2f);
        }
        canvas.drawCircle(w / 2f, h / 2f, r * 0.75f, paint);
        canvas.restore();
    }
}
