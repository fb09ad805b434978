/*
 * Click handler for the main screen that logs an event and starts the boost scan from the host
 * fragment's context.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

public class BoostButtonListener implements View.OnClickListener {

    public final MainFragment host;

    public BoostButtonListener(MainFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both guards must pass. While host.pulseRunning is true, every click is ignored without
        // logging, as is a repeated click on the same view id.
        if ((!host.pulseRunning) && !AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("main_to_boost");
            BoostScanActivity.start(host.context);
        }
    }
}
