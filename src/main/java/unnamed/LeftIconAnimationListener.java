/*
 * View-animation listener for the result activity. When the animation ends it sets leftIcon to
 * GONE, so the icon no longer takes up layout space; start and repeat are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

/**
 * Hides the result screen's left icon once its swing is over.
 */
public class LeftIconAnimationListener implements Animation.AnimationListener {
    public final JunkResultActivity activity;

    public LeftIconAnimationListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.leftIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
