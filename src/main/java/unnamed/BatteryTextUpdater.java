/*
 * Callback that takes a Long result, scales it by the activity's batteryRatio, rounds it up and
 * writes it into the activity's battery text through the battery_extended string.
 */
package unnamed;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBatteryActivity;
import com.lorlebex.antivirus.free.R;

public class BatteryTextUpdater implements ResultCallback5 {
  public final DesktopBatteryActivity activity;
  
  public BatteryTextUpdater(DesktopBatteryActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void accept(Object result) {
    Long value = (Long)result;
    // The rounded value is computed twice, once for formatWithUnit and once with a trailing space
    // for highlightText; e.g. 90 with ratio 0.5 gives ceil(45.0) = 45 and "45 ".
    this.activity.batteryText.setText(AppUtils2.highlightText(this.activity.getResources().getString(R.string.battery_extended, StringUtils.formatWithUnit((int)Math.ceil(value.longValue() * this.activity.batteryRatio), " ")), ((int)Math.ceil(value.longValue() * this.activity.batteryRatio)) + " ", 17, R.color.text_grey));
  }
}
