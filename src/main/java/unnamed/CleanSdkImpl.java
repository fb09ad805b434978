/*
 * Runs a big file scan by storing the listener in the inherited callback field and starting a new
 * FileScanTask with the current minFileSize and scanLimit.
 */
package unnamed;

import android.content.Context;

/**
 * The SDK object that CleanSdkLoader hands out.
 */
public class CleanSdkImpl extends AppContext {

    /**
     * Big file scan: files of at least minFileSize bytes, at most scanLimit entries visited.
     */
    public long minFileSize;
    public FileScanTask scanTask;

    public CleanSdkImpl(Context context) {
        super(context);
    }

    public void scan(BigFileScanCallback listener) {
        callback = listener;
        // A scanLimit of zero or less means no limit and is passed as Integer.MAX_VALUE.
        scanTask = new FileScanTask(listener, minFileSize, scanLimit > 0 ? scanLimit : Integer.MAX_VALUE);
        scanTask.execute();
    }
}
