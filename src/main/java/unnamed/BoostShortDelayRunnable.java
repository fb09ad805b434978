/*
 * Runnable that builds one AnimatorSet playing three animators together: a top-margin animation on
 * resultView and two alpha fades. Both views are made visible when the set starts, and the set
 * joins the activity's animator list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.boost.activity.BoostResultOkActivity;

/**
 * Brings in the result list and the release text: the list's top margin goes from 190dp to
 * 180dp while both fade from half to full opacity.
 */
public class BoostShortDelayRunnable implements Runnable {

    public final BoostResultOkActivity activity;

    public BoostShortDelayRunnable(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both ends are converted from dp and cast to whole pixels; at density 2.0 the margin
        // animates from 380 to 360 px.
        ValueAnimator margin = ValueAnimator.ofInt((int) AppUtils2.dpToPx(190), (int) AppUtils2.dpToPx(180));
        margin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Requires resultView to sit in a FrameLayout, since its layout params are cast to
                // FrameLayout.LayoutParams on every frame.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.resultView.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                // Setting the params again requests a layout, so the new margin takes effect on
                // each frame.
                activity.resultView.setLayoutParams(params);
            }
        });
        ObjectAnimator listAlpha = ObjectAnimator.ofFloat(activity.resultView, "Alpha", 0.5f, 1.0f);
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(activity.releaseText, "Alpha", 0.5f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on at the start, so the views appear at half opacity
                // instead of popping in at full.
                activity.resultView.setVisibility(View.VISIBLE);
                activity.releaseText.setVisibility(View.VISIBLE);
            }
        });
        set.playTogether(margin, listAlpha, textAlpha);
        // The set's duration overrides each child animator's own duration, so all three run for
        // 300 ms.
        set.setDuration(300);
        set.start();
        activity.animators.add(set);
    }
}
