/*
 * Click handler on the lock screen that logs the "locker_to_battery" event and opens the battery
 * list, ignoring repeated clicks on the same view id.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;
import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;

public class LockToBatteryClickListener implements View.OnClickListener {
    public final NewSimpleLockActivity activity;

    public LockToBatteryClickListener(NewSimpleLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils2.isRepeatedClick(view.getId())) {
            CommonUtils.logFirebaseEvent("locker_to_battery");
            BatteryListActivity.launch(activity);
            // Passing 0 for both animations switches off the activity transition, so the battery
            // list appears at once.
            activity.overridePendingTransition(0, 0);
        }
    }
};
