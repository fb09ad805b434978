/*
 * Runs once the desktop boost completes: it marks the activity's boost as finished, then hands the
 * activity to DesktopBoostActivity.finishBoost.
 */
package unnamed;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;

public class DesktopBoostRunnable implements Action2 {
   public final DesktopBoostActivity activity;

   public DesktopBoostRunnable(DesktopBoostActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The flag is set first, so it is already true when finishBoost runs.
      this.activity.boostFinished = true;
      DesktopBoostActivity.finishBoost(this.activity);
   }
}
