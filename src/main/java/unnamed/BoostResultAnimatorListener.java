/*
 * Runs the second stage of a boost result screen after a first animation. When that animation
 * starts, the check clip and its text are shown. When it ends, one set lifts and shrinks the clip,
 * fades the text and grows the result background, and two follow-up runnables are scheduled on the
 * activity's handler.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lorlebex.antivirus.boost.activity.BoostResultOkActivity;

public class BoostResultAnimatorListener implements Animator.AnimatorListener {

    public final BoostResultOkActivity activity;

    public BoostResultAnimatorListener(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.okClip.setVisibility(View.VISIBLE);
        activity.okText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(activity.okText, "Alpha", 1.0f, 0.0f);

        // Moves the clip up by half the content height (integer division) less 87dp; for a 1000px
        // frame with 87dp equal to 174px it ends at -326px.
        ObjectAnimator transitionY = ObjectAnimator.ofFloat(
                activity.okClip, "TranslationY",
                0,
                -(activity.contentFrame.getHeight() / 2 -
                        AppUtils2.dpToPx(87.0F)));

        ObjectAnimator scalex = ObjectAnimator.ofFloat(activity.okClip, "ScaleX",
                1.0f,
                0.3f);

        ObjectAnimator scaley = ObjectAnimator.ofFloat(activity.okClip, "ScaleY",
                1.0f,
                0.3f);


        transitionY.setDuration(200);
        scalex.setDuration(200);
        scaley.setDuration(200);
        fade.setDuration(300);

        // The background's "percent" property runs from 0 to 130 over 500ms, and its own listener
        // handles what comes after it ends.
        ObjectAnimator bgAnimator = ObjectAnimator.ofInt(activity.resultBackground, "percent", 0, 130);
        bgAnimator.setDuration(500);
        bgAnimator.addListener(new BoostPercentAnimatorListener(activity));

        AnimatorSet circleAndBg = new AnimatorSet();
        circleAndBg.playTogether(transitionY, scalex, scaley, fade, bgAnimator);
        circleAndBg.start();
        activity.animators.add(circleAndBg);
        // Both delays count from the start of the set, not its end, so the first runnable fires
        // while the 500ms background animation is still running.
        activity.handler.postDelayed(new BoostShortDelayRunnable(activity), 400);
        activity.handler.postDelayed(new BoostLongDelayRunnable(activity), 5000);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
