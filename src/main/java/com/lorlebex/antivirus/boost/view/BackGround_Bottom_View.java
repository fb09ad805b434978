/*
 * Fills the lower half of its bounds with translucent white; it keeps no state beyond the paint,
 * so the band always follows the view's current size.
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
 * Light band along the bottom of the boost result header.
 */
public class BackGround_Bottom_View extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BackGround_Bottom_View(Context context) {
        super(context);
    }

    public BackGround_Bottom_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0x33FFFFFF);
        // The top edge sits at h / 2f: for a 100 px tall view the band covers y 50 to 100.
        canvas.drawRect(0, h / 2f, w, h, paint);
    }
}
