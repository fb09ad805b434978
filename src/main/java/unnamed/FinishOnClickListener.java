/*
 * Click handler that closes the given DesktopBoostActivity without a transition animation.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final DesktopBoostActivity activity;

    public FinishOnClickListener(DesktopBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Passing 0 for both enter and exit animations replaces the default activity transition
        // with none.
        activity.overridePendingTransition(0, 0);
    }
}
