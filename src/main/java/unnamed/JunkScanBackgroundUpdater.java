/*
 * Animator listener that applies each animated colour to the activity's top frame and status bar.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public class JunkScanBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {


    /**
     * Gives access to setStatusBarColor and topFrame.
     */
    public final JunkScanSDKActivity activity;
    /**
     * A single drawable instance is recoloured on every frame instead of a new one being allocated
     * each time.
     */
    public final ColorDrawable background;

    public JunkScanBackgroundUpdater(JunkScanSDKActivity activity, ColorDrawable background) {
        this.activity = activity;
        this.background = background;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        background.setColor(value);
        // The status bar gets the same colour as the frame background, so the two stay matched for
        // the whole animation.
        activity.setStatusBarColor(value);
        activity.topFrame.setBackgroundDrawable(background);
    }
}
