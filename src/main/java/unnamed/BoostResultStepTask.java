/*
 * Runnable wrapper that runs a new BoostResultAnimator2 synchronously on whichever thread executes
 * it, so the step can be posted to a handler.
 */
package unnamed;

import com.lorlebex.antivirus.boost.activity.BoostResultActivity;

/**
 * Second step of the boost result: the rocket rises and the diamonds fly past.
 */
public class BoostResultStepTask implements Runnable {

    public final BoostResultActivity activity;

    public BoostResultStepTask(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new BoostResultAnimator2(activity).run();
    }
}
