/*
 * Timeout consumer that races ScanTask's completion through the activity's scanStarted flag.
 */
package unnamed;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

import io.reactivex.functions.Consumer;

/**
 * Fires once, 40 s after the scan started: if no result came by then, the scan ends without one
 * (message 3) and the list reports the cloud scan as failed.
 */
public class ScanResultObserver implements Consumer<Long> {

    public final AntiVirusScanActivity activity;

    public ScanResultObserver(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        // Whichever side sets scanStarted first sends its message. A true flag here means the full
        // result list was already posted, so nothing is sent.
        if (activity.scanStarted) {
            return;
        }
        activity.scanStarted = true;
        activity.scanHandler.sendEmptyMessage(3);
    }
}
