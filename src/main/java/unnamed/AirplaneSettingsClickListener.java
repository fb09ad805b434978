/*
 * Opens the system airplane-mode settings screen on click, starting it through the given activity
 * so that the result comes back there under request code 8867.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lorlebex.antivirus.battery.activity.BatteryResultOkActivity;

public class AirplaneSettingsClickListener implements View.OnClickListener {

    public final BatteryResultOkActivity activity;

    public AirplaneSettingsClickListener(BatteryResultOkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when AppUtils2 reports a repeated click for this view id.
        if (!AppUtils2.isRepeatedClick(v.getId())){
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            activity.startActivityForResult(intent, 8867);
        }
    }
}
