package unnamed;

import android.animation.Animator;
import android.view.View;

import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;

/**
 * Shows the freed size once the OK screen's circle has grown.
 */
public class ProgressEndListener implements Animator.AnimatorListener {
    public final JunkResultOkActivity activity;

    public ProgressEndListener(JunkResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.sizeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
