/*
 * Wraps the system WifiManager obtained at construction.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Holds the wifi manager that the scan interval reads the wifi state from.
 */
public class WifiStateHelper {

    public static WifiStateHelper instance;

    public final WifiManager wifiManager;

    public WifiStateHelper(Context context) {
        // Taken from the application context, so the held manager keeps no activity alive.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
