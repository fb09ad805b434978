/*
 * No-op ScanCallback, so subclasses such as the one in ScanTask override only the events they use.
 */
package unnamed;

import java.util.List;

/**
 * ScanCallback with empty methods; scan callbacks extend it and override what they need.
 */
public class ScanListenerAdapter implements ScanCallback {

    @Override
    public void onProgress(int completed, int total, ScanResult result) {
    }

    @Override
    public void onScanComplete(List<ScanResult> results) {
    }
}
