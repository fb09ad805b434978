/*
 * Lazily opens one writable SQLite database and answers path lookups against the simplifiedapp
 * table. The first creation of the database makes all three tables. Other classes, such as
 * ScanDataStore, write the apkinfo and scanresult tables through open().
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * SQLite cache of the scanner: simplified package JSON per APK path, plus the stored APK facts
 * and cloud results (see ScanDataStore).
 */
public class ScanCache {

    public SQLiteOpenHelper dbHelper;
    public SQLiteDatabase db;

    public ScanCache(Context context) {
        dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "tl_cloudscan.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // These tables are made only when the database file is first created at version 1.
                db.execSQL("CREATE TABLE simplifiedapp (apk_path TEXT PRIMARY KEY, last_updated TEXT, pkginfo TEXT)");
                db.execSQL("CREATE TABLE apkinfo (md5 TEXT PRIMARY KEY, package_name TEXT, apk_path TEXT, size INTEGER)");
                db.execSQL("CREATE TABLE scanresult (md5 TEXT PRIMARY KEY, package_name TEXT, score INTEGER, name TEXT, last_scan INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase open() {
        // The handle is opened on first use and reused afterwards, so every caller shares one
        // connection.
        if (db == null) {
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    /**
     * The stored JSON for this path, or null when there is none or the file changed since it was
     * stored (its modification time differs).
     */
    public String getSimplifiedJson(String apkPath) {
        Cursor cursor = open().query("simplifiedapp", new String[]{"last_updated", "pkginfo"},
                "apk_path = ?", new String[]{apkPath}, null, null, null);
        try {
            // The entry counts only if last_updated equals the file's current lastModified as a
            // decimal string. A stored 12345 matches only while the file still reports 12345 ms.
            if (cursor.moveToFirst()
                    && Long.toString(new File(apkPath).lastModified()).equals(cursor.getString(0))) {
                return cursor.getString(1);
            }
            return null;
        } finally {
            // The cursor is closed in finally, so it is released on both return paths.
            cursor.close();
        }
    }
}
