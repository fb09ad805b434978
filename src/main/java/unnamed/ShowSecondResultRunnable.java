/*
 * Runnable wrapper that builds a fresh ResultEntranceAnimator for the activity and runs it at once
 * on whichever thread runs this runnable.
 */
package unnamed;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

/**
 * Brings in the freed size panel.
 */
public class ShowSecondResultRunnable implements Runnable {
    public final JunkResultActivity activity;

    public ShowSecondResultRunnable(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ResultEntranceAnimator(activity).run();
    }
}
