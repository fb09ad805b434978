/*
 * Action that calls BoostScanActivity's static startScan on the activity it was built with, each
 * time it runs.
 */
package unnamed;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;

public class BoostScanStarter implements Action2 {
  public final BoostScanActivity activity;
  
  public BoostScanStarter(BoostScanActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    BoostScanActivity.startScan(this.activity);
  }
}
