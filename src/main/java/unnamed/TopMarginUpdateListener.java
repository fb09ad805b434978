/*
 * Animator listener that slides the junk list on a JunkScanSDKActivity by copying each animated
 * Integer value into the list's FrameLayout top margin.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public  class TopMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final JunkScanSDKActivity activity;

    public TopMarginUpdateListener(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; a float animator
        // makes it throw ClassCastException.
        int topMargin = (((Integer) animation
                .getAnimatedValue()));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.junkRecycler.getLayoutParams();
        params.topMargin = topMargin;
        // Setting the params again requests a new layout; changing topMargin alone would not move
        // the view.
        activity.junkRecycler.setLayoutParams(params);
    }
}
