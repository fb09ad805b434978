/*
 * Wraps one ScanCache; the static instance is set by ScanDataStore's constructor on first use.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the one scan cache of the process.
 */
public class ScanCacheManager {

    public static ScanCacheManager instance;

    public final ScanCache cache;

    public ScanCacheManager(Context context) {
        cache = new ScanCache(context);
    }
}
