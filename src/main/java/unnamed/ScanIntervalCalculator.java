/*
 * Derives a delay in milliseconds from a level. It starts at level percent of a day, then shifts
 * it by level percent of 100 minutes for wifi state and again for ringer state, and finally by
 * screen brightness. The helpers are created lazily as shared instances on first use.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public class ScanIntervalCalculator {

    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    private static final long HUNDRED_MINUTES = 100 * ONE_MINUTE;
    
    public static long computeDelay(Context context, int level) {
        // For level 50 this is 43,200,000 ms, or twelve hours. Level 0 gives zero, so only the
        // brightness term and the one-minute floor remain.
        long interval = (long) (ONE_DAY * level * 1.0f / 100);
        
        // wifi on shortens the interval, wifi off lengthens it
        if (WifiStateHelper.instance == null) {
            WifiStateHelper.instance = new WifiStateHelper(context);
        }
        if (WifiStateHelper.instance.wifiManager.isWifiEnabled()) {
            interval -= HUNDRED_MINUTES * 1.0f * level / 100;
        } else {
            interval += HUNDRED_MINUTES * 1.0f * level / 100;
        }
        
        // silent ringer lengthens the interval, any other mode shortens it
        if (RingerModeHelper.instance == null) {
            RingerModeHelper.instance = new RingerModeHelper(context);
        }
        if (RingerModeHelper.instance.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            interval += HUNDRED_MINUTES * 1.0f * level / 100;
        } else {
            interval -= HUNDRED_MINUTES * 1.0f * level / 100;
        }
        
        // brightness as a percentage, rounded up to a multiple of 10
        int brightnessLevel;
        if (BrightnessReader.instance == null) {
            BrightnessReader.instance = new BrightnessReader(context);
        }
        if (BrightnessReader.instance.getBrightness() == 255) {
            brightnessLevel = 100;
        } else {
            // Raw brightness 140 gives 54.9 percent, truncated to 54 and then raised to 60. Raw
            // brightness 128 gives exactly 50 and stays there.
            brightnessLevel = (int) (((BrightnessReader.instance.getBrightness() * 100.0f / 255) / 10) * 10);
            if (brightnessLevel % 10 != 0) {
                brightnessLevel = brightnessLevel / 10 * 10 + 10;
            } else {
                brightnessLevel = (int) (((BrightnessReader.instance.getBrightness()
                                           * 100.0f / 255) / 10) * 10);
            }
        }
        // brightness above 20% shortens the interval, below 20% lengthens it
        brightnessLevel -= 20;
        // Brightness 60 takes off 40 minutes, and brightness 0 adds 20 minutes. Level 50 with wifi
        // on, ringer not silent and brightness 60 ends at twelve hours minus 140 minutes.
        interval -= (long) (HUNDRED_MINUTES * brightnessLevel * 1.0f / 100);
        
        // never less than one minute
        return interval > ONE_MINUTE ? interval : ONE_MINUTE;
    }
    
}
