/*
 * Fills a white bar from the left edge whose length follows percent; setPercent stores the value
 * and redraws.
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
 * Speed line that grows from its left end as percent goes from 0 to 1.
 */
public class ThreeLineView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float percent;

    public ThreeLineView(Context context) {
        super(context);
    }

    public ThreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animated by name ("percent").
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        // The right edge is w * percent, so 0 draws nothing and 0.5 on a 300 px view reaches x
        // 150; the bar fills the middle fifth of the height.
        canvas.drawRect(0, h * 0.4f, w * percent, h * 0.6f, paint);
    }
}
