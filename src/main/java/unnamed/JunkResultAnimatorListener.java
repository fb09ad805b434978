/*
 * Runs the second stage of the junk-result screen when the first animation ends. The icon shrinks
 * and moves up while the title fades and the progress view counts up. The results entrance is then
 * scheduled on the activity's handler. At the start of the first animation, the icon and title are
 * made visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;

public class JunkResultAnimatorListener implements Animator.AnimatorListener {
    public final JunkResultOkActivity activity;

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    public JunkResultAnimatorListener(JunkResultOkActivity junkResultOkActivity) {
        this.activity = junkResultOkActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ObjectAnimator titleFade = ObjectAnimator.ofFloat(activity.titleText, "Alpha", new float[]{1.0f, 0.0f});
        // Half of the root layout's height, which is about the distance from the centre to the
        // top.
        float translateY = (float) (activity.rootLayout.getHeight() / 2);
        float junkResultIconMargin = (float) AppUtils2.dpToPx(87.0f);
        // Moves the icon up by half the root height minus 87 dp. For example, with a height of
        // 1000 px and 87 dp equal to 174 px, it moves by -(500 - 174) = -326 px.
        ObjectAnimator iconTranslateAnim = ObjectAnimator.ofFloat(activity.iconView, "TranslationY", new float[]{0.0f, -(translateY - junkResultIconMargin)});
        ObjectAnimator iconScaleXAnim = ObjectAnimator.ofFloat(activity.iconView, "ScaleX", new float[]{1.0f, 0.3f});
        ObjectAnimator iconScaleYAnim = ObjectAnimator.ofFloat(activity.iconView, "ScaleY", new float[]{1.0f, 0.3f});
        iconTranslateAnim.setDuration(200);
        iconScaleXAnim.setDuration(200);
        iconScaleYAnim.setDuration(200);
        titleFade.setDuration(300);
        // Counts percent from 0 to 130 over 500 ms, and ProgressEndListener runs when the count
        // finishes.
        ObjectAnimator progressRise = ObjectAnimator.ofInt(activity.progressView, "percent", new int[]{0, 130});
        progressRise.setDuration(500);
        progressRise.addListener(new ProgressEndListener(activity));
        AnimatorSet animatorSet = new AnimatorSet();
        // All five animations start together. The 200 ms icon animations end first, then the 300
        // ms fade, then the 500 ms progress.
        animatorSet.playTogether(new Animator[]{iconTranslateAnim, iconScaleXAnim, iconScaleYAnim, titleFade, progressRise});
        animatorSet.start();
        // Stored in the activity's animators list so the activity can reach the running set later.
        activity.animators.add(animatorSet);
        // The entrance runs 400 ms after the start, before the 500 ms progress animation has
        // ended.
        activity.handler.postDelayed(new ResultEntranceAnimation(activity), 400);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Shown at the start of the first animation so that both views are drawn while it plays.
        activity.iconView.setVisibility(View.VISIBLE);
        activity.titleText.setVisibility(View.VISIBLE);
    }
}
