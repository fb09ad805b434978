/*
 * Resets the shared CloudScanner state before scanning. The callback, cancel flag and completed
 * count are written on the worker thread; message 1 posts the start and message 5 carries the
 * results.
 */
package unnamed;

import java.util.List;

/**
 * Scans the given installed packages off the main thread and posts start and completion to the
 * scanner's handler. A cancelled scan (null results) posts no completion.
 */
public class InstalledAppsTask implements Runnable {

    public final CloudScanner scanner;
    public final ScanCallback callback;
    public final List<String> packages;

    public InstalledAppsTask(CloudScanner scanner, ScanCallback callback, List<String> packages) {
        this.scanner = scanner;
        this.callback = callback;
        this.packages = packages;
    }

    @Override
    public void run() {
        scanner.callback = callback;
        scanner.cancelled = false;
        scanner.completedFiles = 0;
        scanner.postMessage(1, 0);
        // scanPackages runs on this thread, and its null return is what skips message 5.
        List<ScanResult> results = scanner.scanPackages(packages, false);
        if (results != null) {
            scanner.postMessage(5, results);
        }
    }
}
