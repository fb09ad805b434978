/*
 * Fills a diamond in innerColor through the midpoints of all four edges, so it touches every side
 * of the view; setInnerColor changes the fill and redraws.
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
 * Diamond filled with innerColor, falling behind the rocket.
 */
public class RhambusView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int innerColor = 0x88FFFFFF;

    public RhambusView(Context context) {
        super(context);
    }

    public RhambusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(innerColor);
        Path path = new Path();
        path.moveTo(w / 2f, 0);
        path.lineTo(w, h / 2f);
        path.lineTo(w / 2f, h);
        path.lineTo(0, h / 2f);
        // close adds the edge from the left point back to the top; in a 100 by 100 view the
        // corners are (50,0), (100,50), (50,100) and (0,50).
        path.close();
        canvas.drawPath(path, paint);
    }
}
