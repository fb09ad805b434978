/*
 * Handles the first animation on the uninstall success screen: its start reveals the app icon and
 * two speed images, and its end pulses all three with a scale set. That set reports to a
 * ScaleAnimatorListener and is recorded in the activity's animators list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.UnInstallSuccessActivity;

public class UnInstallAnimationListener implements Animator.AnimatorListener {

    public final UnInstallSuccessActivity activity;

    public UnInstallAnimationListener(UnInstallSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.appIconImage.setVisibility(View.VISIBLE);
        activity.speedImage2.setVisibility(View.VISIBLE);
        activity.speedImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each scale runs 1.0, 0.9, 1.0, 0.9, 1.0: four 75 ms steps within the 300 ms duration,
        // giving two shrink-and-return pulses.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.appIconImage, "ScaleX", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.appIconImage, "ScaleY", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(activity.speedImage, "ScaleX", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(activity.speedImage, "ScaleY", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);

        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(activity.speedImage2, "ScaleX", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(activity.speedImage2, "ScaleY", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(scaleX2, scaleX3, scaleX, scaleY, scaleY3, scaleY2);
        set.setStartDelay(300);
        // The new listener gets this set's events, with the same activity.
        ScaleAnimatorListener listener = new ScaleAnimatorListener(activity);
        set.addListener(listener);
        set.start();
        activity.animators.add(set);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
