/*
 * Turns an integer ValueAnimator into a running list of package names in AntiVirusScanActivity's
 * status text.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.pm.PackageInfo;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

import java.util.List;

/**
 * Shows the package at the animated index under the rings while the scan runs.
 */
public class PackageScanListener implements ValueAnimator.AnimatorUpdateListener {

    public final AntiVirusScanActivity activity;
    public final List<PackageInfo> apks;

    public PackageScanListener(AntiVirusScanActivity activity, List<PackageInfo> apks) {
        this.activity = activity;
        this.apks = apks;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is used directly as a list index, so the animator's range must stay
        // within 0 to apks.size() - 1; for 40 packages that is 0 to 39, or get throws
        // IndexOutOfBoundsException.
        int index = (Integer) animation.getAnimatedValue();
        activity.statusText.setText(apks.get(index).packageName);
    }
}
