/*
 * Animator update listener that moves the activity's slidingView vertically by writing each
 * animated value into its top margin.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

public class BoostScanMarginUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BoostScanActivity activity;

    public BoostScanMarginUpdater(BoostScanActivity activity){
        this.activity = activity;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values and slidingView must carry FrameLayout params,
        // or these casts throw; setting the params again triggers the relayout.
        int margin = (int) animation.getAnimatedValue();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.slidingView.getLayoutParams();
        lp.topMargin = margin;
        activity.slidingView.setLayoutParams(lp);
    }
}
