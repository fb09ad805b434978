/*
 * Opens or creates a SQLite database by name and, for the two names it knows, creates their tables
 * and fills them from the static arrays. Each fill runs only when its table is empty, so reopening
 * never adds duplicate rows. Any failure while opening or seeding is logged and gives null. Other
 * names get the plain database.
 */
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
     * Social apps' junk rules of database "c", read by CacheScanTask: a package and the place of
     * its cache as "top folder+sub folder+rest" under external storage, or null for a package whose
     * Android/data folder is searched for cache, temp and log entries instead.
     */
    public static final String[][] SOCIAL_CACHE_ROWS = {
            {"com.whatsapp", "Android+data+com.whatsapp/cache"},
            {"com.facebook.katana", "Android+data+com.facebook.katana/cache"},
            {"com.facebook.orca", "Android+data+com.facebook.orca/cache"},
            {"com.tencent.mm", "tencent+MicroMsg+xlog"},
            {"com.twitter.android", null},
    };

    /**
     * Null when the database can't be opened.
     */
    public static SQLiteDatabase open(String name) {
        try {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(MyApplication.instance.getDatabasePath(name), null);
            if (name.equals("e")) {
                db.execSQL("create table if not exists appcache (package text, path text)");
                // The row count alone decides seeding; any nonzero count leaves the table
                // untouched.
                Cursor cursor = db.rawQuery("select count(*) from appcache", null);
                cursor.moveToFirst();
                long rows = cursor.getLong(0);
                cursor.close();
                if (rows == 0) {
                    // The storage root is read at seeding time and written into the rows, so
                    // stored paths keep the root of that moment.
                    String ext = Environment.getExternalStorageDirectory().getAbsolutePath();
                    for (String[] row : APP_CACHE_ROWS) {
                        // One key serves as the package column and also fills {key}; for example,
                        // the last row's path becomes root/Android/data/key/files/Download/.tmp.
                        String key = AppUtils.buildCacheKey(AppUtils.sanitizePackage(row[0]));
                        ContentValues values = new ContentValues();
                        values.put("package", key);
                        values.put("path", row[1].replace("{ext}", ext).replace("{key}", key));
                        db.insert("appcache", null, values);
                    }
                }
            } else if (name.equals("c")) {
                createSocialRules(db);
            }
            return db;
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Tables of "c": a (label id, text), b (entry id or 0, package key, entry ids), c (location id,
     * "dirId+subDirId+path"), d (folder id, MD5 of its name), e (entry id, type, location id,
     * 2 if recommended, unused, unused, label node). A package's key is the first 8 bytes of the
     * MD5 of its name, as a signed number.
     */
    public static void createSocialRules(SQLiteDatabase db) throws Exception {
        db.execSQL("create table if not exists a (a integer, b text)");
        db.execSQL("create table if not exists b (a integer, b text, c text)");
        db.execSQL("create table if not exists c (a integer, b text)");
        db.execSQL("create table if not exists d (a integer, b blob)");
        db.execSQL("create table if not exists e (_id integer, a integer, b integer, c integer, d integer, e integer, f integer, g text)");
        // Only table b is checked: if b has rows, a to e are all taken as filled and nothing is
        // inserted.
        Cursor cursor = db.rawQuery("select count(*) from b", null);
        cursor.moveToFirst();
        long rows = cursor.getLong(0);
        cursor.close();
        if (rows != 0) {
            return;
        }
        String[][] labels = {{"1", "Cache files"}, {"152", "Temp files"}, {"3361", "Log files"}};
        for (String[] label : labels) {
            ContentValues values = new ContentValues();
            values.put("a", Integer.valueOf(label[0]));
            values.put("b", label[1]);
            db.insert("a", null, values);
        }
        // One digest object is reused; each digest() call resets it, so every hash covers only its
        // own input.
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        java.util.List<String> folders = new java.util.ArrayList<>();
        for (int i = 0; i < SOCIAL_CACHE_ROWS.length; i++) {
            // Ids start at 1 and follow array order, so array row i gets id i+1 in tables b, c and
            // e.
            int id = i + 1;
            String[] row = SOCIAL_CACHE_ROWS[i];
            ContentValues group = new ContentValues();
            // A rule with no path gets 0 here and no c, d or e rows; the last array row (id 5)
            // gets only its b row.
            group.put("a", row[1] == null ? 0 : id);
            // ByteBuffer reads big-endian by default, so the first 8 digest bytes become a signed
            // long, stored as decimal text.
            group.put("b", String.valueOf(java.nio.ByteBuffer.wrap(md5.digest(row[0].getBytes())).getLong()));
            group.put("c", String.valueOf(id));
            db.insert("b", null, group);
            if (row[1] == null) {
                continue;
            }
            // A limit of 3 keeps any later '+' inside the rest, e.g. "tencent+MicroMsg+xlog"
            // splits into tencent, MicroMsg and xlog.
            String[] parts = row[1].split("\\+", 3);
            // Only the two folder parts go into d. A folder is inserted once, so its id is its
            // 1-based place in first-seen order.
            for (int j = 0; j < 2; j++) {
                if (!folders.contains(parts[j])) {
                    folders.add(parts[j]);
                    ContentValues folder = new ContentValues();
                    folder.put("a", folders.size());
                    folder.put("b", md5.digest(parts[j].getBytes()));
                    db.insert("d", null, folder);
                }
            }
            ContentValues location = new ContentValues();
            location.put("a", id);
            // The first rows store Android as 1 and data as 2, so their locations begin "1+2+";
            // the fourth row adds folders 3 and 4 and begins "3+4+".
            location.put("b", (folders.indexOf(parts[0]) + 1) + "+" + (folders.indexOf(parts[1]) + 1) + "+" + parts[2]);
            db.insert("c", null, location);
            ContentValues entry = new ContentValues();
            // _id, a and c all reuse the rule id, which ties the entry to its b and c rows.
            entry.put("_id", id);
            entry.put("a", id);
            entry.put("b", 1);
            entry.put("c", id);
            entry.put("d", 2);
            entry.put("e", 0);
            entry.put("f", 0);
            entry.put("g", "en:1,777");
            db.insert("e", null, entry);
        }
    }
}
