/*
 * Runnable that sets the boost result activity's rocketLight view to GONE, so it no longer draws
 * or takes layout space.
 */
package unnamed;

import android.view.View;
import com.lorlebex.antivirus.boost.activity.BoostResultActivity;

public class HideRocketLightTask implements Runnable {
  public final BoostResultActivity activity;
  
  public HideRocketLightTask(BoostResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    this.activity.rocketLight.setVisibility(View.GONE);
  }
}
