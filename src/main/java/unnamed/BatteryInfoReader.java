/*
 * Resolves five localized health labels once at construction and fetches the current battery
 * status intent on demand. The labels are public fields for callers to pick from by health code,
 * while getBatteryIntent never returns null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorlebex.antivirus.free.R;

/**
 * Reads the sticky ACTION_BATTERY_CHANGED broadcast and holds the health texts shown for its
 * health codes.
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
        // The strings are resolved once here, so a later locale change is not reflected in these
        // fields.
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
        // A null receiver registers nothing; the call only returns the current sticky broadcast,
        // or null if none has been sent.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent != null ? intent : new Intent(Intent.ACTION_BATTERY_CHANGED);
    }
}
