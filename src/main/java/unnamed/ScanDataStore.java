/*
 * Process-wide store over the ScanCache database. getInstance builds it once, creating the
 * ScanCacheManager singleton if needed, and the nested DataSource writes APK facts and cloud
 * results through the shared connection.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stores hashed APKs and their cloud results in the scan cache's database.
 */
public class ScanDataStore {

    public static ScanDataStore instance;

    public final DataSource dataSource;

    public ScanDataStore(Context context) {
        if (ScanCacheManager.instance == null) {
            ScanCacheManager.instance = new ScanCacheManager(context);
        }
        dataSource = new DataSource(ScanCacheManager.instance.cache);
    }

    /**
     * Synchronized so that concurrent first calls build only one store.
     */
    public static synchronized ScanDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new ScanDataStore(context);
        }
        return instance;
    }

    public static class DataSource {
        public final ScanCache cache;

        public DataSource(ScanCache cache) {
            this.cache = cache;
        }

        public void saveApkInfo(ApkInfo apkInfo) {
            ContentValues values = new ContentValues();
            values.put("md5", apkInfo.md5);
            values.put("package_name", apkInfo.packageName);
            values.put("apk_path", apkInfo.apkPath);
            values.put("size", apkInfo.fileSize);
            // CONFLICT_REPLACE drops any row with the same md5 and inserts this one, so an APK
            // hashed again overwrites its path and size.
            cache.open().insertWithOnConflict("apkinfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /**
         * Writes every result, replacing the row of the same md5.
         */
        public void saveResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // Each row is written on its own, without a transaction; open() returns the same
                // handle every time.
                cache.open().insertWithOnConflict("scanresult", null, toValues(result), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

        /**
         * Refreshes the rows already stored; results never saved are left out.
         */
        public void updateResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // Rows are matched by md5 only; a result with no stored row updates zero rows and
                // is not inserted.
                cache.open().update("scanresult", toValues(result), "md5 = ?", new String[]{result.md5});
            }
        }

        public ContentValues toValues(ScanResult result) {
            ContentValues values = new ContentValues();
            values.put("md5", result.md5);
            values.put("package_name", result.packageName);
            values.put("score", result.score);
            values.put("name", result.name);
            // last_scan gets the time of this write, not of the scan, for both saves and updates.
            values.put("last_scan", System.currentTimeMillis());
            return values;
        }
    }
}
