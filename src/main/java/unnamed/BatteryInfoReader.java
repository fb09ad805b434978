package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.lorlebex.antivirus.free.R;

/**
 * Reads the sticky ACTION_BATTERY_CHANGED broadcast and the battery's capacity, and holds the
 * health texts shown for its health codes.
 */
public class BatteryInfoReader {

    public final Context context;
    public String healthDead;
    public String healthGood;
    public String healthOverheat;
    public String healthOverVoltage;
    public String healthUnknow;

    public BatteryInfoReader(Context context) {
        this.context = context;
        healthDead = context.getString(R.string.device_info_dead);
        healthGood = context.getString(R.string.device_info_battery_good);
        healthOverheat = context.getString(R.string.device_info_over_heat);
        healthOverVoltage = context.getString(R.string.device_info_over_voltage);
        healthUnknow = context.getString(R.string.device_info_unknow);
    }

    /**
     * The last battery broadcast. With none sent yet, an empty intent, so every extra reads as its
     * default.
     */
    public Intent getBatteryIntent() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent != null ? intent : new Intent(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * The battery's full capacity in mAh, worked out from the charge it holds (in µAh) and its
     * charge level: e.g. 2,960,000 µAh at 74% gives "4000mAh". The unknown text where the device
     * reports neither.
     */
    public String getTotalCapacityText() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int chargeMicroAh = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int percent = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return chargeMicroAh > 0 && percent > 0 ? chargeMicroAh / 10L / percent + "mAh" : healthUnknow;
    }
}
