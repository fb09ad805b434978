/*
 * Keeps the MineFragment. For a click that AppUtils2.isRepeatedClick does not flag for the view's
 * id, it logs "me_to_update" and then calls MineFragment.launchStoreListing with that fragment.
 */
package unnamed;

import android.view.View;

/**
 * Opens the app's store listing, where an update is installed.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final MineFragment host;

    public UpdateClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            CommonUtils.logFirebaseEvent("me_to_update");
            MineFragment.launchStoreListing(host);
        }
    }
}
