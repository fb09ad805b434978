/*
 * Forwards a ready ad view to the activity's own adViewListener.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.battery.activity.BatteryResultOkActivity;

public class BatteryResultClickListener2 implements AdViewListener {

    public final BatteryResultOkActivity activity;

    public BatteryResultClickListener2(BatteryResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdViewReady(View view) {
        activity.adViewListener.onAdViewReady(view);
    }

    /**
     * Failures are ignored; nothing is forwarded.
     */
    @Override
    public void onAdFailed(String error) {

    }
}
