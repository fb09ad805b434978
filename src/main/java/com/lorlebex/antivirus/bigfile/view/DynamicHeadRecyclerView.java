/*
 * Grows and shrinks a separate header view as the user drags this list, before the list itself
 * scrolls. onTouchEvent turns each move into the raw-Y change since the previous event and passes
 * it to resizeHead; if the header height changes, the event is consumed, otherwise normal
 * RecyclerView scrolling runs. The header must be set with setDynamicView first, and its height at
 * the first touch becomes the cap while maxHeadHeight is 0.
 */
package com.lorlebex.antivirus.bigfile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DynamicHeadRecyclerView extends RecyclerView {

    public View dynamicView;
    /**
     * Largest header height in pixels; 0 means it is taken from the header's height on the first
     * onTouchEvent.
     */
    public int maxHeadHeight;
    /**
     * Raw screen Y of the previous event, the baseline for each move delta.
     */
    public float lastRawY;

    public DynamicHeadRecyclerView(Context context) {
        this(context,null);
    }

    public DynamicHeadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DynamicHeadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

   // 按滑动距离改变头部高度，高度在0和maxHeadHeight之间；返回是否消费了这次滑动
   public final boolean resizeHead(float newPlus){
       final int curHi = dynamicView.getHeight();
       // Positive newPlus means the finger moved down, and the header grows only while the list is
       // at its top. Example: height 100, cap 150, newPlus 70 gives 170, clamped to 150, and
       // returns true.
       if(newPlus>0){
           if(false==canScrollVertically(-1)&&curHi<maxHeadHeight){
               ViewGroup.LayoutParams layout = dynamicView.getLayoutParams();
               layout.height=Math.round(curHi+newPlus);
               if(layout.height>maxHeadHeight){
                   layout.height=maxHeadHeight;
               }
               dynamicView.setLayoutParams(layout);
               return true;
           }else {
               return false;
           }
       }else {
           // Zero or negative newPlus shrinks the header, and zero still returns true while it is
           // visible. Example: height 20, newPlus -30 gives -10, set to 0, and returns false, so
           // that move scrolls the list.
           if(curHi>0){
               ViewGroup.LayoutParams layout = dynamicView.getLayoutParams();
               layout.height=Math.round(curHi-Math.abs(newPlus));
               if(layout.height<0){
                   layout.height=0;
                   dynamicView.setLayoutParams(layout);
                   return false;
               }else{
                   dynamicView.setLayoutParams(layout);
                   return true;
               }
           }else {
               return false;
           }
       }
   }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action=ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:{
                // Taken at dispatch so the baseline is set even when a child handles the down and
                // this view's onTouchEvent never sees it.
                lastRawY=ev.getRawY();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
       // Any exception, such as no header being set, is swallowed, and the event falls through to
       // default handling.
       try {
           if(0==maxHeadHeight){
           maxHeadHeight=dynamicView.getHeight();
       }
       int action=e.getAction();
       switch (action){
           case MotionEvent.ACTION_DOWN:{
               lastRawY=e.getRawY();
           }break;
           case MotionEvent.ACTION_UP:{
           }break;
           case MotionEvent.ACTION_MOVE:{
               float curRawY=e.getRawY();
               float newPlus=curRawY-lastRawY;
               lastRawY=curRawY;
               if(resizeHead(newPlus)){
                   return true;
               }
           }break;
       }
       }catch (Exception e1){

       }
        return super.onTouchEvent(e);
    }

    public void setDynamicView(View dynamicView) {
        this.dynamicView = dynamicView;
    }
}
