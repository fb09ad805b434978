/*
 * A RecyclerView that resizes a separate header view as the finger drags vertically, before the
 * list itself scrolls. The header comes from setDynamicView; onTouchEvent fixes its maximum height
 * on the first touch, turns each move into a raw-Y delta and passes it to dragHeader. When
 * dragHeader consumes a step, the list does not scroll for that step.
 */
package com.lorlebex.antivirus.similar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以上下拉动头部的Recyclerview
 */

public class DynamicHeadRecyclerView extends RecyclerView {

    public View mHeaderView;
    public int mHeaderMaxHeight;
    public float mOldY;

    public DynamicHeadRecyclerView(Context context) {
        this(context, null);
    }

    public DynamicHeadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicHeadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 根据拖动距离调整头部高度, 返回是否消费了该事件
    public final boolean dragHeader(float deltaY) {
        int headerHeight = mHeaderView.getHeight();
        if (deltaY > 0) {
            // Growing happens only while the list cannot scroll further up, that is, while it sits
            // at its top. E.g. height 100, max 300 and deltaY 30 give 130, while deltaY 250 would
            // give 350 and is clamped to 300.
            if (!canScrollVertically(-1) && headerHeight < mHeaderMaxHeight) {
                ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
                float delta = headerHeight + deltaY;
                params.height = Math.round(delta);
                if (params.height > mHeaderMaxHeight)
                    params.height = mHeaderMaxHeight;
                mHeaderView.setLayoutParams(params);
                return true;
            }
        } else if (headerHeight > 0) {
            ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
            params.height = Math.round(headerHeight - Math.abs(deltaY));
            // Shrinking past zero clamps to 0 and returns false so the rest of the drag scrolls
            // the list; e.g. height 20 and deltaY -50 give -30, stored as 0.
            if (params.height < 0) {
                params.height = 0;
                mHeaderView.setLayoutParams(params);
                return false;
            }
            mHeaderView.setLayoutParams(params);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded here too so the baseline is set even when a child view consumes ACTION_DOWN
            // and onTouchEvent never receives it.
            mOldY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With no header set, the exception is swallowed here and the event falls through to
        // normal scrolling.
        try {
            // A zero maximum means none was captured yet, so the header's height at the first
            // touch becomes the upper limit for every later drag.
            if (mHeaderMaxHeight == 0) {
                mHeaderMaxHeight = mHeaderView.getHeight();
            }
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mOldY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newY = e.getRawY();
                    // The delta is taken from the previous event rather than from the down
                    // position, so each move applies only its own increment.
                    float deltaY = newY - mOldY;
                    mOldY = newY;
                    if (dragHeader(deltaY)) return true;
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }
        } catch (Exception ex) {
        }
        return super.onTouchEvent(e);
    }

    /**
     * 设置动态头部view,以便使用它的属性
     */
    public void setDynamicView(View view) {
        mHeaderView = view;
    }

}
