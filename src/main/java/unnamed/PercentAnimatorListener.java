/*
 * Ties two JunkResultActivity views to one animator: percentView appears as soon as the animation
 * starts, sizeView only once it ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

/**
 * Shows the freed size when the circle has grown.
 */
public class PercentAnimatorListener implements Animator.AnimatorListener {
    public final JunkResultActivity activity;

    public PercentAnimatorListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.percentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after a cancel too, so sizeView still shows if the
        // animation is cut short.
        activity.sizeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
