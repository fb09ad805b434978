/*
 * Toggles Bluetooth on click through CommonUtils and swaps the battery result screen's bluetooth
 * icon to match the state just requested.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.battery.activity.BatteryResultOkActivity;
import com.lorlebex.antivirus.free.R;

public class BluetoothToggleClickListener implements View.OnClickListener {
    public final BatteryResultOkActivity activity;

    public BluetoothToggleClickListener(BatteryResultOkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Nothing happens when AppUtils2.isRepeatedClick returns true for this view's id.
        if (!AppUtils2.isRepeatedClick(v.getId())) {
            // The icon is chosen from the state being requested, not read back after the toggle
            // call.
            if (CommonUtils.isBluetoothEnabled()) {
                CommonUtils.disableBluetooth();
                activity.bluetoothIcon.setImageResource(R.drawable.bluetooth_off);
            } else {
                CommonUtils.enableBluetooth();
                activity.bluetoothIcon.setImageResource(R.drawable.bluetooth_on);
            }
        }
    }
}
