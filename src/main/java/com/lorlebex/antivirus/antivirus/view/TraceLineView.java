/*
 * Draws a blurred white stroke that moves around a six-sided outline with corners (17,70),
 * (104,20), (191,70), (191,170), (104,220) and (17,170). Each 100 steps of nowPosition cover one
 * edge. setNowPosition works out the stroke's start, its corner point and its end from the
 * position, then onDraw scales those numbers by 13/12, turns them from dp into pixels, and strokes
 * them.
 */
package com.lorlebex.antivirus.antivirus.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppUtils2;
import unnamed.StringUtils;

public class TraceLineView extends View {


    /**
     * These starting values match the segment that setNowPosition(0) sets.
     */
    public float startX = 17;
    public float startY = 70;
    public float endX = 104;
    public float endY = 20;
    public float midX;
    public float midY;

    /**
     * Horizontal and vertical span of each slanted edge (104-17=87, 70-20=50); a step of
     * nowPosition moves an end by delta/100 along such an edge.
     */
    public float deltaX = 87;
    public float deltaY = 50;

    public Paint paint = new Paint();

    public Path path;

    public int getNowPosition() {
        return nowPosition;
    }

    public int nowPosition;

    public TraceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(AppUtils2.dpToPx(5.0F));
        paint.setStyle(Paint.Style.STROKE);

        // BlurMaskFilter needs software rendering, so the view uses a software layer; without it
        // the glow would not show under hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(AppUtils2.dpToPx(startX/12*13), AppUtils2.dpToPx(startY/12*13));

        // At an exact multiple of 100, start and end are two neighbouring corners, so the line is
        // straight. In between, it bends through the corner stored in midX and midY.
        if(nowPosition != 0 && nowPosition != 100 && nowPosition != 200 && nowPosition !=300 && nowPosition !=400 && nowPosition !=500) {
            path.lineTo(AppUtils2.dpToPx(midX/12*13), AppUtils2.dpToPx(midY/12*13));
        }

        path.lineTo(AppUtils2.dpToPx(endX/12*13), AppUtils2.dpToPx(endY/12*13));

        canvas.drawPath(path,paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;

        // Second edge: for position 150, startX = 104 + 50*0.87 = 147.5, endY = 70 + 50 = 120, and
        // the bend is at corner (191,70).
        if(nowPosition>100 && nowPosition<200){//点2
            midX = 191f;
            midY = 70f;
            startX = 104 + (nowPosition-100)*(deltaX/100);
            startY = StringUtils.interpolate(deltaY,100,nowPosition-100,20);
            endX = 191;
            // The vertical edges are 100 units long, so their ends move one unit per step.
            endY = 70 + (nowPosition-100)*1f;
        }
        if(nowPosition>200 && nowPosition<300){//点3
            midX = 191f;
            midY = 170f;
            startX = 191;
            startY = 70 + (nowPosition-200)*1f;
            endX = StringUtils.interpolateInverse(deltaX,100,nowPosition-200,191);
            endY = StringUtils.interpolate(deltaY,100,nowPosition-200,170);
        }
        if(nowPosition>300 && nowPosition<400){//点4
            midX = 104f;
            midY = 220f;
            startX = 191 - (deltaX/100) * (nowPosition-300);
            startY = 170 + (deltaY/100) * (nowPosition-300);
            endX = 104 - (deltaX/100) * (nowPosition-300);
            endY = 220 - ((deltaY/100) * (nowPosition-300));
        }
        if(nowPosition>400 && nowPosition<500){//点5
            midX = 17f;
            midY = 170f;
            startX = 104 - (deltaX/100) * (nowPosition-400);
            startY = StringUtils.interpolateInverse(deltaY,100,nowPosition-400,220);
            endX = 17;
            endY = 170 - (nowPosition-400)*1;
        }
        if(nowPosition>500 && nowPosition<600){//点6
            midX = 17f;
            midY = 70f;
            startX = 17;
            startY = 170 - (nowPosition-500)*1;
            endX = StringUtils.interpolate(deltaX,100,nowPosition-500,17);
            endY = StringUtils.interpolateInverse(deltaY,100,nowPosition-500,70);
        }
        // First edge: for position 50, start = (17+43.5, 70-25) = (60.5, 45) and end = (104+43.5,
        // 20+25) = (147.5, 45), bending over the top corner (104,20).
        if(nowPosition>0 && nowPosition<100){//点1
            midX = 104f;
            midY = 20f;
            startX = 17 + (deltaX/100) * nowPosition;
            startY = 70 - (deltaY/100) * nowPosition;
            endX = 104 + (deltaX/100) * nowPosition;
            endY = 20 + (deltaY/100) * nowPosition;
        }

        // Exact multiples of 100 set both ends to a corner pair and leave midX and midY untouched,
        // since onDraw skips them at these positions.
        if(nowPosition == 0){
            startX = 17;
            startY = 70;
            endX = 104;
            endY = 20;
        }
        if(nowPosition == 100){
            startX = 104;
            startY = 20;
            endX = 191;
            endY = 70;
        }
        if(nowPosition == 200){
            startX = 191;
            startY = 70;
            endX = 191;
            endY = 170;
        }
        if(nowPosition == 300){
            startX = 191;
            startY = 170;
            endX = 104;
            endY = 220;
        }
        if(nowPosition == 400){
            startX = 104;
            startY = 220;
            endX = 17;
            endY = 170;
        }
        if(nowPosition == 500){
            startX = 17;
            startY = 170;
            endX = 17;
            endY = 70;
        }

        // The path is rebuilt from these fields in onDraw, so a redraw is queued after every
        // change.
        invalidate();
    }


}
