/*
 * Checks the activity's adHelper.loaded flag and calls loadAd again only while it is false, so a
 * banner that already filled is not loaded again.
 */
package unnamed;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;

/**
 * Five seconds after the list opened, asks once more for the banner if the first load did not fill.
 */
public class AntiVirusListDelayedTask implements Runnable {

    public final AntiVirusListActivity activity;

    public AntiVirusListDelayedTask(AntiVirusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.adHelper.loaded) {
            activity.adHelper.loadAd("YOUR_AD_UNIT_ID");
        }
    }
}
