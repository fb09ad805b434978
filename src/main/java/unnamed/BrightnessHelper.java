/*
 * Reads and changes system screen brightness settings, checks whether the GPS provider is on, and
 * formats a millisecond duration as seconds or minutes. The methods share no state; most of them
 * reach system services through MyApplication.instance. setScreenBrightness casts its context to
 * Activity, so it needs an activity context.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.lorlebex.antivirus.base.MyApplication;

public class BrightnessHelper {

    public static boolean isGpsEnabled() {
        LocationManager lm = ((LocationManager) MyApplication.instance.getSystemService(Context.LOCATION_SERVICE));
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void setScreenBrightness(Context context, int brightness) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float f = (float) brightness;
        // Brightness is on a 0 to 255 scale, while the window wants a fraction from 0 to 1; for
        // example, 128 becomes 128 / 255, about 0.502.
        layoutParams.screenBrightness = f / 255.0f;
        window.setAttributes(layoutParams);
        // The window change is already applied, so a failing system write, for instance without
        // permission to change settings, only gets logged.
        try {
            Settings.System.putInt(context.getContentResolver(), "screen_brightness", brightness);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public boolean isAutoBrightnessEnabled() {
        ContentResolver contentResolver = MyApplication.instance.getContentResolver();
        try {
            // A mode of 1 is automatic brightness; a missing setting is logged and treated as
            // manual.
            if (Settings.System.getInt(contentResolver, "screen_brightness_mode") == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            Logger2.logException(e);
            return false;
        }
    }

    public void disableAutoBrightness() {
        ContentResolver contentResolver = MyApplication.instance.getContentResolver();
        try {
            // Writes manual mode only when automatic mode is on, so a call in manual mode changes
            // nothing.
            if (Settings.System.getInt(contentResolver, "screen_brightness_mode") == 1) {
                Settings.System.putInt(contentResolver, "screen_brightness_mode", 0);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
    public String formatDuration(float tripDuration) {
        String tripDurationTxt;
        // Values under one minute are shown in whole seconds, so 45000 gives 45 with unit "s".
        // Larger values are shown in whole minutes, truncated, so 150000 gives 2 with unit "m".
        if (tripDuration < 60000f) {
            tripDurationTxt = StringUtils.formatWithUnit((int) (tripDuration / 1000) ,"s");
        } else {
            tripDurationTxt = StringUtils.formatWithUnit(((int) (tripDuration / 1000 / 60)), "m");
        }
        return tripDurationTxt;
    }
    public int getScreenBrightness() {
        Context context = MyApplication.instance;
        // Returns 125 when the brightness setting is missing.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,125);
    }
}
