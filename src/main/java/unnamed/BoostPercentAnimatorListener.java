/*
 * Animator listener that acts only when the animation it is attached to ends, hiding the
 * activity's OK text with GONE so it also gives up its layout space.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.boost.activity.BoostResultOkActivity;

/**
 * When the background has grown, removes the faded OK text.
 */
public class BoostPercentAnimatorListener extends AnimatorListenerAdapter {

    public final BoostResultOkActivity activity;

    public BoostPercentAnimatorListener(BoostResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.okText.setVisibility(View.GONE);
    }
}
