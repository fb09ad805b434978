/*
 * On each animator frame, sets the scan screen's percent label to the animated fraction times the
 * activity's target percent, truncated to an int. For example, 0.5 × 80 gives "40".
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

public class ScanProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BoostScanActivity activity;

    public ScanProgressUpdater(BoostScanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = (float) animation.getAnimatedValue();
        // The cast requires the animator to produce Float values.
        int currentPercent = (int) (percent * activity.targetPercent);
        String strPercent = StringUtils.appendAndBuild(new StringBuilder(), currentPercent, "");
        activity.percentText.setText(strPercent);
    }
}
