/*
 * Click handler that finishes the DesktopCoolerActivity; passing 0 for both transition animations
 * closes it without an exit animation.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopCoolerActivity;

public class FinishClickListener3 implements View.OnClickListener{

    public final DesktopCoolerActivity activity;

    public FinishClickListener3(DesktopCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
