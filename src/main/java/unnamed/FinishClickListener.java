/*
 * Click listener that closes the given desktop boost activity.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;

/**
 * Finish an activity without animation
 */

public class FinishClickListener implements View.OnClickListener {
    public final DesktopBoostActivity activity;

    public FinishClickListener(DesktopBoostActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        // Passing 0 for both the enter and exit animations right after finish() suppresses the
        // closing transition.
        activity.overridePendingTransition(0, 0);
    }
}
