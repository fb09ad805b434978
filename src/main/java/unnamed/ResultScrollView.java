/*
 * A ScrollView that, before scrolling its content, moves itself by changing its FrameLayout top
 * margin between marginTop and marginTopEnd as the finger drags. dispatchTouchEvent and
 * onTouchEvent record where a touch starts; ACTION_MOVE turns each per-event finger delta into a
 * new margin and rescales the dynamic views, OK view and background to a matching 0 to 1 fraction;
 * ACTION_UP animates the margin to whichever bound is nearer. onOverScrolled keeps atScrollTop
 * current, which decides when a downward drag goes to the content instead of the margin. The
 * parent must be a FrameLayout, since the layout params are cast to FrameLayout.LayoutParams.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lorlebex.antivirus.boost.view.ResultBackGroundView;

/**
 * 自定义的ScrollView
 */
public class ResultScrollView extends ScrollView {
    public ResultBackGroundView resultBackground;
    public int marginTop = (int) dpToPx(100);//内容与顶部的最大距离
    public int marginTopEnd = (int) dpToPx(60);//内容与顶部的最小距离
    /**
     * Starts at 200dp, above the default marginTop of 100dp, so the first ACTION_MOVE normally
     * clamps currentMargin down to marginTop.
     */
    public float currentMargin = dpToPx(200);//当前内容与顶部的间距
    /**
     * Running total of finger movement; it may pass a bound during one move event but is clamped
     * back before that event returns, so overshoot never builds up.
     */
    public float targetMargin = dpToPx(200);//拖动得到的内容与顶部的间距
    public float lastTouchY;//上一次触屏的Y坐标值
    public float touchDownY;//触屏的Y坐标值
    public boolean scrollingUp;//是否向上滑动ScrollView
    public ValueAnimator topAnimator, bottomAnimator;//执行滑动动画
    public boolean atScrollTop;//已经滑动到最顶部
    public View[] dynamicViews;//需要缩放的View
    public View okView;

    /**
     * The array is kept by reference and every element is scaled on each move and settle frame, so
     * it must not contain nulls.
     */
    public void setDynamicView(View[] dynamicViews) {
        this.dynamicViews = dynamicViews;
    }

    public void setOKView(View okView) {
        this.okView = okView;
    }

    public ResultBackGroundView getRbv_main() {
        return resultBackground;
    }

    public int getMarginTop() {
        return marginTop;
    }
    public int getMarginTopEnd() {
        return marginTopEnd;
    }

    public void setRbv_main(ResultBackGroundView resultBackground) {
        this.resultBackground = resultBackground;
    }

    /**
     * Takes dp and stores pixels at the current density; getMarginTop returns pixels, so passing
     * its result back here would convert twice.
     */
    public void setMarginTop(int margin) {
        this.marginTop = (int) dpToPx(margin);
    }

    public void setMarginTopEnd(int margin) {
        this.marginTopEnd = (int) dpToPx(margin);
    }

    /**
     * Instantiates a new result scroll view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ResultScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * e.g. 100dp at density 2.0 gives 200px; the field initializers can call this because they run
     * after super has set the context.
     */
    public float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Also recorded here because dispatchTouchEvent sees ACTION_DOWN even when a child
        // consumes it and onTouchEvent is never called, so a later intercepted ACTION_MOVE still
        // measures from a fresh position.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getRawY();
                // Raw screen coordinates are used because the view itself moves as its margin
                // changes, which would skew view-relative Y values.
                touchDownY = event.getRawY();
                getY();
                lastTouchY = event.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * atScrollTop is true only when the content's scroll offset is 0, and it is refreshed only by
     * these over-scroll callbacks.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (getScrollY() == 0)
            atScrollTop = true;
        else
            atScrollTop = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float currentMoveY = ev.getRawY();
                //interval <0为手指向上移动， >0为手指向下移动
                float interval = currentMoveY - touchDownY;
                // touchDownY is replaced after each move, so interval is the delta since the
                // previous move event, not since the press; e.g. raw Y 500 then 470 gives -30.
                touchDownY = currentMoveY;
                // lastTouchY always equals touchDownY at this point, so scrollingUp is true
                // exactly when interval is negative.
                if (lastTouchY > currentMoveY)
                    scrollingUp = true;
                else
                    scrollingUp = false;
                lastTouchY = currentMoveY;

                //手指未向上移动、ScrollView未在顶部且内容已处于marginTopEnd时，
                // 交给ScrollView自身处理
                if (!scrollingUp && !atScrollTop && currentMargin == marginTopEnd) {
                    return super.onTouchEvent(ev);
                }

                // At density 2 (marginTop 200px, marginTopEnd 120px), a currentMargin of 200 and a
                // move of -30 give a targetMargin and currentMargin of 170.
                targetMargin += interval;
                currentMargin = targetMargin;
                if (currentMargin > marginTop)
                    currentMargin = marginTop;
                if (currentMargin < marginTopEnd)
                    currentMargin = marginTopEnd;
                //执行ScrollView的滚动过程，改变topMargin
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                params.topMargin = (int) currentMargin;
                setLayoutParams(params);
                // check dynamic views

                if (dynamicViews != null) //0~1之间
                {
                    // Continuing the example, 1 - (200 - 170) / (200 - 120) = 0.625, so the views
                    // scale to 62.5%; marginTopEnd maps to 0 and marginTop to 1, and the two
                    // margins must differ or this divides by zero.
                    float percent = 1 - (marginTop - currentMargin) / (marginTop - marginTopEnd);
                    if (percent > 1)
                        percent = 1;
                    if (percent < 0)
                        percent = 0;
                    for (View dynamicView : dynamicViews) {
                        dynamicView.setScaleX(percent);
                        dynamicView.setScaleY(percent);
                    }
                    if (okView != null) {
                        // The OK view tops out at 0.3 scale when fully expanded, 0.1875 in the
                        // example, and here it is only rescaled when dynamicViews is set.
                        okView.setScaleX(0.3f * percent);
                        okView.setScaleY(0.3f * percent);
                    }
                }

                // currentMargin was already clamped, so the fraction passed to setPercent2 lies
                // between 0 and 1.
                if (resultBackground != null) {
                    //0~1之间
                    resultBackground.setPercent2(1 - (marginTop - currentMargin) / (marginTop - marginTopEnd));
                }

                // 滑动到头则交给ScrollView
                if (targetMargin > marginTop || targetMargin < marginTopEnd) {
                    // Pulling targetMargin back to the bound means reversing direction changes the
                    // margin at once instead of first unwinding the overshoot.
                    if (targetMargin > marginTop)
                        targetMargin = marginTop;
                    if (targetMargin < marginTopEnd)
                        targetMargin = marginTopEnd;
                    return super.onTouchEvent(ev);
                }
                // Consuming the move keeps the content from scrolling while the margin is
                // changing.
                return true;
            // Any settle animation still running is cancelled so two animators never write the
            // margin at once.
            case MotionEvent.ACTION_UP:
                if (topAnimator != null && topAnimator.isRunning()) {
                    topAnimator.cancel();
                }
                if (bottomAnimator != null && bottomAnimator.isRunning()) {
                    bottomAnimator.cancel();
                }
                // 根据当前的位置判断执行动画回到marginTopEnd，还是回到marginTop
                if (currentMargin < (marginTop + marginTopEnd) / 2
                        && currentMargin != marginTopEnd) {
                    // At density 2 the midpoint is (200 + 120) / 2 = 160 with integer division: a
                    // release at 150 animates to 120 over 100ms, one at 170 animates to 200, and
                    // one already at a bound starts nothing.
                    topAnimator = ValueAnimator.ofInt((int) currentMargin, marginTopEnd);
                    topAnimator.setDuration(100);
                    topAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int val = (int) valueAnimator.getAnimatedValue();
                            // Both margins follow the animation so the next drag continues from
                            // the settled value.
                            currentMargin = val;
                            targetMargin = val;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                            params.topMargin = val;
                            ResultScrollView.this.setLayoutParams(params);
                            // check dynamic views
                            float percent = ((float) val - marginTopEnd) / ((float) marginTop - marginTopEnd);
                            if (percent > 1)
                                percent = 1;
                            if (percent < 0)
                                percent = 0;
                            if (dynamicViews != null)
                                for (View dynamicView : dynamicViews) {
                                    dynamicView.setScaleX(percent);
                                    dynamicView.setScaleY(percent);
                                }
                            // Unlike ACTION_MOVE, the OK view is rescaled here even when
                            // dynamicViews is null.
                            if (okView != null) {
                                okView.setScaleX(0.3f * percent);
                                okView.setScaleY(0.3f * percent);
                            }
                            if (resultBackground != null) {
                                resultBackground.setPercent2(percent);
                            }
                        }
                    });
                    topAnimator.start();

                } else if (currentMargin >= (marginTop + marginTopEnd) / 2
                        && currentMargin != marginTop) {
                    // Mirrors the branch above but settles on marginTop; because of the >=, a
                    // release exactly at the midpoint goes to marginTop.
                    bottomAnimator = ValueAnimator.ofInt((int) currentMargin, marginTop);
                    bottomAnimator.setDuration(100);
                    bottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int val = (int) valueAnimator.getAnimatedValue();
                            currentMargin = val;
                            targetMargin = val;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                            params.topMargin = val;
                            ResultScrollView.this.setLayoutParams(params);
                            // check dynamic views
                            float percent = ((float) val - marginTopEnd) / ((float) marginTop - marginTopEnd);
                            if (percent > 1)
                                percent = 1;
                            if (percent < 0)
                                percent = 0;
                            if (dynamicViews != null)
                                for (View dynamicView : dynamicViews) {
                                    dynamicView.setScaleX(percent);
                                    dynamicView.setScaleY(percent);
                                }
                            if (okView != null) {
                                okView.setScaleX(0.3f * percent);
                                okView.setScaleY(0.3f * percent);
                            }
                            if (resultBackground != null) {
                                resultBackground.setPercent2(percent);
                            }
                        }
                    });
                    bottomAnimator.start();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                ev.getRawY();
                touchDownY = ev.getRawY();
                getY();
                lastTouchY = ev.getRawY();
                break;
            default:
                break;
        }
        // ACTION_UP and ACTION_DOWN still reach ScrollView's own handling, so its fling and press
        // tracking keep working.
        return super.onTouchEvent(ev);
    }
}
