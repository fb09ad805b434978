/*
 * Opens the junk scan flow from the lock screen. It ignores repeated clicks and logs a
 * locker_to_junk event before it navigates.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public class LockToJunkClickListener implements View.OnClickListener {
    public final NewSimpleLockActivity activity;

    public LockToJunkClickListener(NewSimpleLockActivity newSimpleLockActivity) {
        this.activity = newSimpleLockActivity;
    }

    @Override
    public void onClick(View view) {
        // The repeated-click check is keyed by the view id.
        if (!AppUtils2.isRepeatedClick(view.getId())) {
            CommonUtils.logFirebaseEvent("locker_to_junk");
            JunkScanSDKActivity.launchResultOrScan(activity);
            // Passing 0 for both transitions turns off the activity switch animation.
            this.activity.overridePendingTransition(0, 0);
        }
    }
}
