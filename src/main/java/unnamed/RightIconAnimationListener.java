/*
 * Watches a view Animation on JunkResultActivity and acts only when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lorlebex.antivirus.junk.activity.JunkResultActivity;

/**
 * Hides the result screen's right icon once its swing is over.
 */
public class RightIconAnimationListener implements Animation.AnimationListener {
    public final JunkResultActivity activity;

    public RightIconAnimationListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also frees the icon's space in the layout.
        activity.rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
