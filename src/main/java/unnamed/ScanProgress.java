/*
 * State shared between ScanCounterTask's background thread and the threads that read it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Progress of the app cache count (level 0): what was found so far and the app being sized.
 */
public class ScanProgress {

    public final CleanRequest groupStore;
    /**
     * These fields are volatile, so writes from the counting thread are seen without locking.
     * cacheItems is guarded by synchronizing on the list instead.
     */
    public volatile boolean workingFlag;
    public volatile boolean finished;
    public volatile long scannedSize;
    public volatile String currentName = "";
    public ArrayList<JunkChildItem> cacheItems = new ArrayList<>();

    public ScanProgress(CleanRequest groupStore) {
        this.groupStore = groupStore;
    }
}
