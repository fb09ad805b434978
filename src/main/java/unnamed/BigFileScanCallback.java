/*
 * Callback contract for the scan started by CleanSdkImpl.scan, which hands it to a FileScanTask.
 */
package unnamed;

/**
 * Receives the big file scan: each file over the size limit, the progress in percent and the end.
 */
public interface BigFileScanCallback {

    void onFileFound(BigFileItemSource file);

    void onProgress(int percent);

    void onFinished();
}
