/*
 * Makes the cooler result screen's result and detail views visible when the attached animation
 * starts, so they stay hidden until it runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlebex.antivirus.cooler.activity.CoolerResultOkActivity;

public class CoolerResultAnimListener extends AnimatorListenerAdapter {

    public final CoolerResultOkActivity activity;
    public CoolerResultAnimListener(CoolerResultOkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.resultView.setVisibility(View.VISIBLE);
        activity.detailView.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
