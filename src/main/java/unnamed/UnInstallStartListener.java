/*
 * Runs when the slide animator ends and starts the arrow's 300 ms fade from transparent to opaque.
 * RotateAnimationListener receives the fade's callbacks rather than this animator's.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.lorlebex.antivirus.antivirus.activity.UnInstallSuccessActivity;

/**
 * When the lines have slid in, fades the arrow in; RotateAnimationListener then swings it.
 */
public class UnInstallStartListener extends AnimatorListenerAdapter {

    public final UnInstallSuccessActivity activity;

    public UnInstallStartListener(UnInstallSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Visibility is set before the fade starts, because a view that is not visible would not
        // draw the fade.
        activity.arrowImage.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.setAnimationListener(new RotateAnimationListener(activity));
        activity.arrowImage.startAnimation(fadeIn);
    }
}
