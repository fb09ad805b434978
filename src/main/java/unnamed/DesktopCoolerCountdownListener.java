/*
 * Updates the cooler shortcut screen's countdown label each time a tick value arrives.
 */
package unnamed;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopCoolerActivity;

public class DesktopCoolerCountdownListener implements ResultCallback5 {

    public final DesktopCoolerActivity activity;
    public final int totalSeconds;
    public DesktopCoolerCountdownListener(DesktopCoolerActivity desktopCoolerActivity, final int originalPauseSeconds) {
        this.activity = desktopCoolerActivity;
        this.totalSeconds = originalPauseSeconds;
    }

    @Override
    public void accept(final Object valueObj) {
        final String numStr = valueObj + "";
        // valueObj must be a Long. With totalSeconds 10, tick 0 shows "9s" and tick 9 shows "0s".
        final int secondsLeft = (int) (this.totalSeconds - 1 - ((Long) valueObj));
        DesktopCoolerActivity.getCountdownView(this.activity).setText(secondsLeft + "s");
    }
}
