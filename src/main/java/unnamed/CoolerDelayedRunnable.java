/*
 * Runs as a delayed step on CoolerResultOkActivity: it builds three 300 ms animations on the
 * activity's resultView and detailView and plays them together as one set. It then adds the set to
 * the activity's animators list. Whatever follows the reveal happens in CoolerResultAnimListener
 * when the set ends.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.cooler.activity.CoolerResultOkActivity;

/**
 * Brings in the result list and the CPU details: the list's top margin goes from 190dp to 180dp
 * while both fade from half to full opacity.
 */
public class CoolerDelayedRunnable implements Runnable {

    public final CoolerResultOkActivity activity;

    public CoolerDelayedRunnable(CoolerResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both dp values are turned into pixels when run starts, so the margin range follows
        // screen density; the int cast drops any fraction of a pixel.
        ValueAnimator margin = ValueAnimator.ofInt((int) AppUtils2.dpToPx(190), (int) AppUtils2.dpToPx(180));
        margin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The params are read, changed and set back on every frame; setting them again is
                // what makes the view lay out with the new margin. resultView must sit in a
                // FrameLayout for this cast to hold.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.resultView.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                activity.resultView.setLayoutParams(params);
            }
        });
        ObjectAnimator listAlpha = ObjectAnimator.ofFloat(activity.resultView, "Alpha", 0.5f, 1.0f);
        ObjectAnimator detailAlpha = ObjectAnimator.ofFloat(activity.detailView, "Alpha", 0.5f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new CoolerResultAnimListener(activity));
        set.playTogether(margin, listAlpha, detailAlpha);
        set.setDuration(300);
        set.start();
        // Added only after start, so every set in the list has already begun running.
        activity.animators.add(set);
    }
}
