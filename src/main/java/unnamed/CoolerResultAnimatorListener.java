/*
 * Runs the shrink-and-reveal stage of a cooler result screen after a first animation finishes,
 * waiting 500ms on the activity's handler before it starts. The clip then rises and shrinks to 30%
 * while the text fades and the background percent grows from 0 to 130. All of this plays in one
 * set tracked by the activity, and a further runnable follows 400ms later.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.lorlebex.antivirus.cooler.activity.CoolerResultOkActivity;

public class CoolerResultAnimatorListener extends AnimatorListenerAdapter {
    public final CoolerResultOkActivity activity;

    public CoolerResultAnimatorListener(CoolerResultOkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset is computed inside the runnable, so the content frame's height is
                // read after the 500ms wait rather than when the first animation ends.
                ObjectAnimator transitionY = ObjectAnimator.ofFloat(activity.okClip, "TranslationY", 0,
                        -(activity.contentFrame.getHeight() / 2 - AppUtils2.dpToPx(87.0F)));

                ObjectAnimator scalex = ObjectAnimator.ofFloat(activity.okClip, "ScaleX", 1.0f, 0.3f);
                ObjectAnimator scaley = ObjectAnimator.ofFloat(activity.okClip, "ScaleY", 1.0f, 0.3f);

                transitionY.setDuration(200);
                scalex.setDuration(200);
                scaley.setDuration(200);


                ObjectAnimator text = ObjectAnimator.ofFloat(activity.okText, "Alpha", 1.0f, 0.0f);
                text.setDuration(300);

                ObjectAnimator bgAnimator = ObjectAnimator.ofInt(activity.resultBackground, "percent", 0, 130);
                bgAnimator.setDuration(500);
                bgAnimator.addListener(new CoolerPercentAnimatorListener(activity));

                AnimatorSet circleAndBg = new AnimatorSet();
                circleAndBg.playTogether(text, bgAnimator, transitionY, scalex, scaley);
                circleAndBg.start();
                activity.animators.add(circleAndBg);

                // Timed from the start of the set, so it fires before the 500ms background
                // animation has finished.
                activity.handler.postDelayed(new CoolerDelayedRunnable(activity), 400);
            }
        }, 500);
    }
}
