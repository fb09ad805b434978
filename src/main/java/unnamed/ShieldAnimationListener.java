/*
 * Animator listener bound to AntiVirusScanActivity that overrides only the start callback, making
 * rhombusOutlineImage visible as the animation begins; the adapter's empty end, cancel and repeat
 * callbacks leave it unchanged.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

/**
 * Shows the pulsing rhombus outline when its pulse starts.
 */
public class ShieldAnimationListener extends AnimatorListenerAdapter {

    public final AntiVirusScanActivity activity;

    public ShieldAnimationListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.rhombusOutlineImage.setVisibility(View.VISIBLE);
    }
}
