/*
 * Starts two half-second linear rotations of the activity's arrow images as soon as the owning
 * animator begins, and ignores its end, cancel and repeat. The left rotation is kept in
 * activity.arrowAnim and reports to JunkScanAnimListener; the right one reports to
 * RotateAnimationListener2.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

/**
 * When the scan animation starts, both arrows swing in; their listeners chain the next swings.
 */
public class SpinnerAnimationListener implements Animator.AnimatorListener {
    public final JunkScanSDKActivity activity;

    public SpinnerAnimationListener(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Each pivot is 5.69 view widths to the side of its own arrow, to the right for the left
        // arrow and to the left for the right one, at half height. The left arrow turns 50 degrees
        // and the right one 10.
        RotateAnimation left = new RotateAnimation(0f, 50f, Animation.RELATIVE_TO_SELF, 5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        left.setInterpolator(new LinearInterpolator());
        left.setDuration(500);
        left.setAnimationListener(new JunkScanAnimListener(activity));
        activity.arrowAnim = left;
        activity.arrowImage.startAnimation(left);
        RotateAnimation right = new RotateAnimation(0f, 10f, Animation.RELATIVE_TO_SELF, -5.69f, Animation.RELATIVE_TO_SELF, 0.5f);
        right.setInterpolator(new LinearInterpolator());
        right.setDuration(500);
        right.setAnimationListener(new RotateAnimationListener2(activity));
        activity.arrowImage2.startAnimation(right);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
