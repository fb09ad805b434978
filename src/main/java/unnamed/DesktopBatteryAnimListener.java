/*
 * Runs a chain of timed steps on the battery shortcut screen. Each time an animation ends, it
 * increments the activity's animationCount. It then either schedules the next animation or, after
 * the ninth end, finishes the sequence.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBatteryActivity;

public class DesktopBatteryAnimListener extends AnimatorListenerAdapter {

    public final DesktopBatteryActivity activity;
    public DesktopBatteryAnimListener(DesktopBatteryActivity desktopBatteryActivity) {
        this.activity = desktopBatteryActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The counter lives on the activity, so this listener keeps no state of its own.
        activity.animationCount++;

        // The first end waits 3000 ms before the next step and counts 2 to 8 wait 2000 ms each.
        // Count 9 calls finishAnimations, and any count above 9 does nothing, so the chain stops
        // there.
        if (activity.animationCount == 1) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 3000);
        } else if (activity.animationCount == 2) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 3) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 4) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 5) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 6) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 7) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 8) {
            DesktopBatteryActivity.scheduleNextAnimation(activity, 2000);
        } else if (activity.animationCount == 9) {
            activity.finishAnimations();
        }
    }
}
