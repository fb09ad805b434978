package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lorlebex.antivirus.base.MyApplication;

/**
 * Opens the junk engine's rule databases by name, creating them on first use. Database "e" holds
 * table appcache (package, path): the cache paths of known apps, keyed by AppUtils.buildCacheKey;
 * a path may hold that key where the package name goes.
 */
public class DbHelper {

    /**
     * Known apps and their cache paths; {ext} is external storage and {key} the package key.
     */
    public static final String[][] APP_CACHE_ROWS = {
            {"com.whatsapp", "{ext}/WhatsApp/.Shared"},
            {"com.whatsapp", "{ext}/WhatsApp/.trash"},
            {"com.whatsapp", "{ext}/Android/media/{key}/WhatsApp/.Shared"},
            {"com.facebook.katana", "{ext}/Android/data/{key}/files/video-cache"},
            {"com.facebook.katana", "{ext}/com.facebook.katana/fb_temp"},
            {"com.tencent.mm", "{ext}/tencent/MicroMsg/xlog"},
            {"com.tencent.mm", "{ext}/tencent/MicroMsg/CDNTemp"},
            {"com.instagram.android", "{ext}/Android/data/{key}/files/video-cache"},
            {"com.android.chrome", "{ext}/Android/data/{key}/files/Download/.tmp"},
    };

    /**
     * Null when the database can't be opened.
     */
    public static SQLiteDatabase open(String name) {
        try {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(MyApplication.instance.getDatabasePath(name), null);
            if (name.equals("e")) {
                db.execSQL("create table if not exists appcache (package text, path text)");
                Cursor cursor = db.rawQuery("select count(*) from appcache", null);
                cursor.moveToFirst();
                long rows = cursor.getLong(0);
                cursor.close();
                if (rows == 0) {
                    String ext = Environment.getExternalStorageDirectory().getAbsolutePath();
                    for (String[] row : APP_CACHE_ROWS) {
                        String key = AppUtils.buildCacheKey(AppUtils.sanitizePackage(row[0]));
                        ContentValues values = new ContentValues();
                        values.put("package", key);
                        values.put("path", row[1].replace("{ext}", ext).replace("{key}", key));
                        db.insert("appcache", null, values);
                    }
                }
            }
            return db;
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }
}
