/*
 * Draws a white gear centred in the view and sized to its shorter side. The teeth are eight bars
 * through the centre, each rotated 22.5 degrees from the last, and a solid hub circle covers the
 * bars' inner parts.
 */
package com.lorlebex.antivirus.junk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain white gear behind the cleaning progress.
 */
public class GearView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GearView(Context context) {
        super(context);
    }

    public GearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // r is half the shorter side, so the gear stays inside the view. For example, a 200 x 120
        // view gives r = 60.
        float r = Math.min(w, h) / 2f;
        paint.setColor(Color.WHITE);
        canvas.save();
        // Each bar is r/4 wide and spans the full diameter. Eight bars at 22.5 degree steps cover
        // 180 degrees and give sixteen teeth. save and restore undo the accumulated rotation
        // before the circle is drawn.
        for (int i = 0; i < 8; i++) {
            canvas.drawRect(w / 2f - r / 8, h / 2f - r, w / 2f + r / 8, h / 2f + r, paint);
            canvas.rotate(22.5f, w / 2f, h / 2f);
        }
        canvas.restore();
        // The hub has radius 0.75 r, so only the outer quarter of each bar shows as a tooth.
        canvas.drawCircle(w / 2f, h / 2f, r * 0.75f, paint);
    }
}
