/*
 * Static fields shared between the file scan and its readers, plus the external storage root.
 */
package unnamed;

import android.os.Environment;

import java.util.ArrayList;

/**
 * Shared state of the file scans: the path being scanned now and the batches of results handed
 * over by ResultListCallback.
 */
public class ScanResultStore {

    /**
     * Volatile so that a reading thread sees the latest path being scanned.
     */
    public static volatile String currentPath = "";
    public static ArrayList results = new ArrayList();
    public static int totalCount;
    public static int currentIndex = -1;
    public static boolean completed;

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
