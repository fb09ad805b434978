/*
 * Holds the activity and a loaded flag; loadAd sets the flag to false and does nothing else.
 */
package unnamed;

import android.app.Activity;

/**
 * Loads the banner ad of a result screen. Stand-in for the ad network: no ad is served here, so a
 * load never fills and the screen shows no ad.
 */
public class AdHelper {

    public final Activity activity;
    /**
     * AntiVirusListDelayedTask reads this flag to decide whether to try again.
     */
    public boolean loaded;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String adUnitId) {
        loaded = false;
    }
}
