/*
 * Two-step callback: one onProgress per scanned package with its counts, then one onScanComplete.
 */
package unnamed;

import java.util.List;

/**
 * Receives a cloud scan's progress and results on the main thread.
 */
public interface ScanCallback {

    void onProgress(int completed, int total, ScanResult result);

    void onScanComplete(List<ScanResult> results);
}
