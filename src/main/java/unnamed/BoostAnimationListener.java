/*
 * Animator listener that, when the boost animation finishes, sets the activity's animationEnded
 * flag and then calls DesktopBoostActivity.onBoostAnimationEnd with that activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;

public class BoostAnimationListener extends AnimatorListenerAdapter {
    public final DesktopBoostActivity activity;

    public BoostAnimationListener(DesktopBoostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The flag is set before the static callback runs, so the callback already sees it as
        // true.
        this.activity.animationEnded = true;
        DesktopBoostActivity.onBoostAnimationEnd(this.activity);
    }
}
