/*
 * Listens to an animation of CoolerResultOkActivity and acts only when it ends, taking okText out
 * of the layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.cooler.activity.CoolerResultOkActivity;

/**
 * When the background has grown, removes the faded OK text.
 */
public class CoolerPercentAnimatorListener extends AnimatorListenerAdapter {

    public final CoolerResultOkActivity activity;

    public CoolerPercentAnimatorListener(CoolerResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the text also stops taking up space.
        activity.okText.setVisibility(View.GONE);
    }
}
