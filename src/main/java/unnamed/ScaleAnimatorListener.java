/*
 * Animator end hook that reveals two views of the uninstall success screen once the icon pulse
 * finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.UnInstallSuccessActivity;

/**
 * After the icon's pulse, shows the second arrow and the removed package's name.
 */
public class ScaleAnimatorListener extends AnimatorListenerAdapter {

    public final UnInstallSuccessActivity activity;

    public ScaleAnimatorListener(UnInstallSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener writes the activity's fields directly, so both views must exist before the
        // animation ends.
        activity.arrowImage2.setVisibility(View.VISIBLE);
        activity.numText.setVisibility(View.VISIBLE);
    }
}
