/*
 * Starts the reveal animation on a JunkResultActivity. In one AnimatorSet, the percent text counts
 * its percentNow property from 0 to 7 over 7 seconds while it fades in and the overlay fades to
 * half opacity, both over 600 ms. When the set starts, the overlay, percent text, content and both
 * side icons become visible, and each icon swings with its own rotation. Completion of the
 * rotations goes to LeftIconAnimationListener and RightIconAnimationListener. The set is added to
 * the activity's animators list so the activity can reach it later.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

public  class JunkAnimationStarter implements Runnable {

    public final JunkResultActivity activity;

    public JunkAnimationStarter(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // percent text
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.percentText, "percentNow", 0f, 7f);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(7000);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(activity.percentText, "Alpha", 0f, 1f);
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator1.setDuration(600);

        // overlay alpha animation
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity.overlayView, "Alpha", 0f, 0.5f);
        objectAnimator2.setInterpolator(new LinearInterpolator());
        objectAnimator2.setDuration(600);

        // start all animations together
        AnimatorSet animatorSet = new AnimatorSet(); //组合动画
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                activity.overlayView.setVisibility(View.VISIBLE);
                activity.percentText.setVisibility(View.VISIBLE);
                activity.contentView.setVisibility(View.VISIBLE);

                // left icon
                activity.leftIcon.setVisibility(View.VISIBLE);

                // Turns 0 to 50 degrees about a pivot 6.07 icon widths right of the icon's left
                // edge and halfway down, so the icon sweeps along a wide arc instead of spinning
                // in place.
                RotateAnimation ra = new RotateAnimation(0,50,
                        RotateAnimation.RELATIVE_TO_SELF,
                        6.07f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);
                ra.setDuration(1500);
                ra.setInterpolator(new LinearInterpolator());
                ra.setAnimationListener(new LeftIconAnimationListener(activity));
                activity.leftIcon.startAnimation(ra);

                // right icon
                activity.rightIcon.setVisibility(View.VISIBLE);

                // Mirrors the left swing with the pivot 6.07 widths to the left, but turns only 10
                // degrees.
                RotateAnimation ra2 = new RotateAnimation(0,10,
                        RotateAnimation.RELATIVE_TO_SELF,
                        -6.07f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);
                ra2.setDuration(1500);
                ra2.setInterpolator(new LinearInterpolator());
                ra2.setAnimationListener(new RightIconAnimationListener(activity));
                activity.rightIcon.startAnimation(ra2);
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
        animatorSet.playTogether(objectAnimator, objectAnimator1, objectAnimator2);
        animatorSet.start();
        // Stored on the activity so the running set stays reachable after this Runnable returns.
        activity.animators.add(animatorSet);
    }
}
