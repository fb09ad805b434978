/*
 * Draws one open white ring, an arc stroked 2dp wide that starts at startAngle and sweeps
 * sweepAngle degrees, 270 by default. onLayout fits the arc's square bounds to the measured width.
 * Each setter calls invalidate so the arc is redrawn with the new angle.
 */
package com.lorlebex.antivirus.antivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import unnamed.AppUtils2;

public class OpenRingView extends View {

    /**
     * Converted from dp once, when the view is built; the same value sizes the paint and the inset
     * in onLayout.
     */
    public float strokeWidth = AppUtils2.dpToPx(2.0F);
    public float startAngle;
    public float sweepAngle = 270;
    public Paint paint = new Paint();
    public float viewWidth;

    public RectF arcRect;

    public OpenRingView(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);

        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(MyApplication.instance.getResources().getColor(R.color.white));

        arcRect = new RectF();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With useCenter false, only the curved stroke is drawn, with no lines to the centre.
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        getMeasuredHeight();

        // A stroke is centred on its path, so insetting by half the stroke keeps it inside the
        // view; for a width of 100 and a stroke of 4, the rect spans 2 to 98.
        arcRect.left = arcRect.top = strokeWidth/2;
        // Right and bottom both come from the width, so the ring stays circular and ignores the
        // height.
        arcRect.bottom = arcRect.right = viewWidth - strokeWidth/2;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }
}
