/*
 * Callback pair: an error with its code, or one scanned junk group.
 */
package unnamed;

/**
 * Receives the social apps' junk scan (CacheScanTask) on the main thread.
 */
public interface ScanListener {

    void onScanError(int errorCode, Throwable error);

    void onGroupScanned(JunkGroup junkGroup);
}
