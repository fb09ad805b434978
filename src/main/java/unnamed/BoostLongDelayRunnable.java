/*
 * Runnable that animates the activity's release text alpha from 1 to 0 over 300 ms.
 */
package unnamed;

import android.animation.ObjectAnimator;

import com.lorlebex.antivirus.boost.activity.BoostResultOkActivity;

/**
 * Five seconds into the result, fades the release text out so only the result list is left.
 */
public class BoostLongDelayRunnable implements Runnable {

    public final BoostResultOkActivity activity;

    public BoostLongDelayRunnable(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The property name "Alpha" is resolved to View.setAlpha by reflection.
        ObjectAnimator fade = ObjectAnimator.ofFloat(activity.releaseText, "Alpha", 1.0f, 0.0f);
        fade.setDuration(300);
        fade.start();
        // Kept in the activity's shared animator list alongside the other result animations.
        activity.animators.add(fade);
    }
}
