/*
 * Draws a storage donut. setSpaceSizes stores the total and the five part sizes and asks for a
 * redraw. onDraw paints a full grey ring and then five coloured arcs end to end from the top, each
 * as wide as getSweep gives it.
 */
package com.lorlebex.antivirus.storage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Donut of the used storage: one arc per kind (pictures, music, videos, apps, others) sized by its
 * share of the total space; the rest of the ring is free space.
 */
public class SpacePercentView extends View {

    /**
     * Index i colours the part at sizes[i].
     */
    public static final int[] COLORS = new int[]{
            Color.parseColor("#FF42A5F5"), Color.parseColor("#FFFFA726"), Color.parseColor("#FFEF5350"),
            Color.parseColor("#FF66BB6A"), Color.parseColor("#FFAB47BC")};

    public long totalSize;
    /** Sizes of pictures, music, videos, apps and others, in the order of COLORS. */
    public long[] sizes = new long[5];
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public SpacePercentView(Context context) {
        super(context);
    }

    public SpacePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpaceSizes(long all, long picture, long music, long videos, long app, long others) {
        totalSize = all;
        // A negative others value is clamped to 0, so its arc cannot sweep backwards.
        sizes = new long[]{picture, music, videos, app, Math.max(others, 0)};
        invalidate();
    }

    /** The sweep in degrees of the kind at index, 0 while no total is known. */
    public float getSweep(int index) {
        // Example: a 64 GB total with 16 GB of pictures gives 16 * 360 / 64 = 90 degrees.
        return totalSize <= 0 ? 0 : sizes[index] * 360f / totalSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is an eighth of the shorter side: a 240 px square gives 30 px.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The bounds are inset by half the stroke because a stroke is centred on the path; without
        // the inset the outer half of the ring would be cut off.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        // The grey full ring lies under the arcs, so whatever they leave uncovered reads as free
        // space.
        canvas.drawArc(bounds, 0, 360, false, paint);
        // -90 degrees is the top of the circle, and canvas angles grow clockwise.
        float start = -90;
        for (int i = 0; i < sizes.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawArc(bounds, start, getSweep(i), false, paint);
            // Each arc starts where the previous one ended.
            start += getSweep(i);
        }
    }
}
