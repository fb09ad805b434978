/*
 * At the end of the attached animation, queues two tasks on the activity's handler:
 * HideRocketLightTask first, then BoostResultAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorlebex.antivirus.boost.activity.BoostResultActivity;

/**
 * When the rocket has left, puts out its light and reveals the freed memory and the result list.
 */
public class BoostResultEndListener extends AnimatorListenerAdapter {

    public final BoostResultActivity activity;

    public BoostResultEndListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posted instead of run inline, so both run after this callback returns, in posting order
        // on the same handler.
        activity.handler.post(new HideRocketLightTask(activity));
        activity.handler.post(new BoostResultAnimator(activity));
    }
}
