/*
 * Moves a view across the battery screen as a value animator advances and reveals six bars in turn
 * as the view passes them; bars are only ever made visible here, never hidden again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBatteryActivity;

public class DesktopBatteryUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DesktopBatteryActivity activity;

    public DesktopBatteryUpdateListener(DesktopBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Float values; for values 0 to 1 the view travels from -74dp to
        // 204dp, so at 0.5 with 1px per dp x is 65.
        float percent = (Float) animation.getAnimatedValue();
        float startX = -AppUtils2.dpToPx(74.0F);
        float x = AppUtils2.dpToPx(278.0F) * percent + startX;
        activity.movingView.setX(x);
        if (x > activity.barStartX) {
            activity.firstBar.setVisibility(View.VISIBLE);
        }
        // Each further bar needs x to pass barStartX by another 30dp, so the sixth appears once x
        // is more than 150dp past it.
        if (x > activity.barStartX + AppUtils2.dpToPx(30.0F)) {
            activity.secondBar.setVisibility(View.VISIBLE);
        }
        if (x > activity.barStartX + AppUtils2.dpToPx(30.0F) * 2.0F) {
            activity.thirdBar.setVisibility(View.VISIBLE);
        }
        if (x > activity.barStartX + AppUtils2.dpToPx(30.0F) * 3.0F) {
            activity.fourthBar.setVisibility(View.VISIBLE);
        }
        if (x > activity.barStartX + AppUtils2.dpToPx(30.0F) * 4.0F) {
            activity.fifthBar.setVisibility(View.VISIBLE);
        }
        if (x > activity.barStartX + AppUtils2.dpToPx(30.0F) * 5.0F) {
            activity.sixthBar.setVisibility(View.VISIBLE);
        }
    }
}
