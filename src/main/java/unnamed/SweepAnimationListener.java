/*
 * Shows activity.rhombusRotateView the moment its animator starts, so the view can stay hidden
 * until then. End, cancel and repeat keep AnimatorListenerAdapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

/**
 * Shows the rotating rhombus when its rotation starts.
 */
public class SweepAnimationListener extends AnimatorListenerAdapter {

    public final AntiVirusScanActivity activity;

    public SweepAnimationListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.rhombusRotateView.setVisibility(View.VISIBLE);
    }
}
