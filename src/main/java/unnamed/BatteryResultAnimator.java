/*
 * Plays a one-shot entrance animation for the battery result screen when it is run. The result
 * view slides up by shrinking its top margin, the detail view rises 10 dp, and both fade from half
 * to full opacity. All four animators play together in one set. The views are made visible as the
 * set starts, and the set is stored in the activity's animator list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.battery.activity.BatteryResultOkActivity;

public class BatteryResultAnimator implements Runnable {

    public final BatteryResultOkActivity activity;
    public BatteryResultAnimator(BatteryResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        int topMarginStartPixels = (int) AppUtils2.dpToPx(190f);
        int topMarginEndPixels = (int) AppUtils2.dpToPx(180f);

        // Animates the margin in whole pixels from the pixel value of 190 dp to that of 180 dp,
        // which moves the view up by 10 dp.
        ValueAnimator moveAnim = ValueAnimator.ofInt(topMarginStartPixels, topMarginEndPixels);

        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int val = (int) ((Integer) animation.getAnimatedValue());
                // The cast requires resultView to sit in a FrameLayout. After the margin changes,
                // setLayoutParams must be called again so that the view is laid out at the new
                // position.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.resultView.getLayoutParams();
                params.topMargin = val;
                activity.resultView.setLayoutParams(params);
            }
        });

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activity.detailView, "TranslationY", AppUtils2.dpToPx(10f), 0f);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(activity.resultView, "Alpha", 0.5f, 1f);
        ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(activity.detailView, "Alpha", 0.5f, 1f);

        // moveAnim is given its own 300 ms so it runs in step with the alpha set's 300 ms.
        moveAnim.setDuration(300L);
        AnimatorSet alphaSet = StringUtils.createAnimatorSet(alphaAnim, 300L);

        alphaSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is switched on only once the set begins, so the views do not show at
                // full position before the fade.
                activity.detailView.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        alphaSet.playTogether(alphaAnim, moveAnim, alphaAnim2, alphaAnim3);
        alphaSet.start();
        activity.animators.add(alphaSet);
    }
}
