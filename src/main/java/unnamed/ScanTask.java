/*
 * Runnable that asks CloudScanner for verdicts on every installed app and relays them to
 * AntiVirusScanActivity's handler. It shares the scanStarted flag with ScanResultObserver, so only
 * one of the full result list and the timeout reaches the screen.
 */
package unnamed;

import android.os.Message;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;

import java.util.List;

/**
 * Runs the cloud scan of the installed apps for the scan screen. Each verdict is posted to the
 * screen's handler as message 2 (package name, 1 when it is a threat), the whole list as message 4.
 * The scanner is built on the calling thread, since building it resets the scanner's settings.
 */
public class ScanTask implements Runnable {

    public final AntiVirusScanActivity activity;
    public final CloudScanner scanner;

    public ScanTask(AntiVirusScanActivity activity) {
        this.activity = activity;
        CloudScanner.ScanConfigBuilder builder = new CloudScanner.ScanConfigBuilder(activity);
        // The international region is fixed for every scan this task starts.
        builder.region = Region.INTL;
        scanner = new CloudScanner(builder, new ScanOptions());
    }

    @Override
    public void run() {
        scanner.scanInstalledPackages(new ScanListenerAdapter() {
            @Override
            public void onProgress(int completed, int total, ScanResult result) {
                Message msg = activity.scanHandler.obtainMessage(2, result.packageName);
                // For example, score 7 gives arg1 1, and score 1 for an unknown package gives 0.
                msg.arg1 = result.score >= 6 ? 1 : 0;
                msg.sendToTarget();
            }

            @Override
            public void onScanComplete(List<ScanResult> results) {
                // The timeout may have ended the scan already.
                if (activity.scanStarted) {
                    return;
                }
                activity.scanStarted = true;
                // The whole list travels in msg.obj of message 4.
                activity.scanHandler.obtainMessage(4, results).sendToTarget();
            }
        });
    }
}
