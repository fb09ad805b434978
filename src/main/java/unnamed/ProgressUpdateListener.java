/*
 * Reacts to JunkScanSDKActivity's progress animator by comparing each integer value with the
 * stored progressStart.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

/**
 * Follows the scan's progress bar: keeps its value for the end animation and, while the app cache
 * count runs, shows its running total and the app being sized at each new step.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final JunkScanSDKActivity activity;

    public ProgressUpdateListener(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // Animators fire many frames per integer step; skipping repeats runs finishCacheStep once
        // per step, so with progressStart 3, frames of 3, 3, 4 call it only at 4.
        if (value == activity.progressStart) {
            return;
        }
        activity.progressStart = value;
        if (!activity.cacheDone) {
            JunkScanSDKActivity.finishCacheStep(activity);
        }
    }
}
