/*
 * One listener class serves two screens, chosen by which constructor built it. Built for
 * SocialActivity, it hides the progress bar when the animation ends. Built for
 * JunkResultOkActivity, it shows the size text instead.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;
import com.lorlebex.antivirus.storage.activity.SocialActivity;

/**
 * Shows the freed size once the OK screen's circle has grown, or hides the social screen's
 * finished progress bar.
 */
public class ProgressEndListener implements Animator.AnimatorListener {
    public final JunkResultOkActivity activity;
    /**
     * This is non-null only when built for the social screen, and onAnimationEnd checks it first.
     */
    public SocialActivity socialActivity;

    public ProgressEndListener(JunkResultOkActivity activity) {
        this.activity = activity;
    }

    /**
     * On the social screen the finished progress bar is hidden.
     */
    public ProgressEndListener(SocialActivity socialActivity) {
        this.activity = null;
        this.socialActivity = socialActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The social case must return early, because activity is null then and the line after
        // would throw.
        if (socialActivity != null) {
            socialActivity.progressBar.setVisibility(View.GONE);
            return;
        }
        activity.sizeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
