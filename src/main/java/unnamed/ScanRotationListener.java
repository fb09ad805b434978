/*
 * Animation update listener that turns the scan activity's rhombusRotateView in steps of 60
 * degrees. Each animated integer is multiplied by 60, so a value of 3 sets the rotation to 180.
 * Each value is also passed to StringUtils.debug.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

public class ScanRotationListener implements ValueAnimator.AnimatorUpdateListener {

    public final AntiVirusScanActivity activity;

    public ScanRotationListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int curFrameInt = (Integer) valueAnimator.getAnimatedValue();
        StringUtils.debug("", curFrameInt);
        activity.rhombusRotateView.setRotation(curFrameInt * 60);
    }
}
