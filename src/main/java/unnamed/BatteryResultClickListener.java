/*
 * Click handler that opens the battery result display through BatteryResultActivity.showResult,
 * but only when AppUtils2.isRepeatedClick does not flag the click on this view id as a repeat.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.battery.activity.BatteryResultActivity;

public class BatteryResultClickListener implements View.OnClickListener { public final BatteryResultActivity activity;
    public BatteryResultClickListener(BatteryResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isRepeatedClick(view.getId()))BatteryResultActivity.showResult(activity);
    }
}
