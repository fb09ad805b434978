/*
 * Draws the magnifying-glass bitmap with its top-left corner at position; callers move it by
 * changing position and redrawing, and can keep a ValueAnimator in animator for cancelAnimation to
 * stop.
 */
package com.lorlebex.antivirus.bigfile.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorlebex.antivirus.free.R;

public class MagnifyingGlassView extends View{

    public ValueAnimator animator;

    /**
     * x then y, in view pixels.
     */
    public float[] position=new float[2];

    public MagnifyingGlassView(Context context) {
        super(context);
    }

    public MagnifyingGlassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void cancelAnimation(){
        if(animator!=null){
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // The cast requires this drawable resource to be a bitmap.
        Bitmap bitmap=((BitmapDrawable)getResources().getDrawable(R.drawable.bigfile_magnifyingglass)).getBitmap();
        canvas.drawBitmap(bitmap,position[0],position[1],null);
    }
}
