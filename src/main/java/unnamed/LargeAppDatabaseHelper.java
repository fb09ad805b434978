/*
 * Opens a version 1 SQLite database with one simplifiedapp table, keyed by an auto-increment id
 * and holding a unique apk_path per row; columns lists its four column names for queries.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The {@link SQLiteOpenHelper} for the large app database.
 */
public class LargeAppDatabaseHelper extends SQLiteOpenHelper {

    public static final String[] columns = { "_id", "apk_path", "last_updated",
            "pkginfo" };

    public LargeAppDatabaseHelper(Context context) {
        // A null cursor factory selects the default cursor; because the version is 1, onUpgrade
        // does not run until this number is raised.
        super(context, "LargeAppDatabase.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS simplifiedapp ( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "apk_path TEXT UNIQUE, " + "last_updated TEXT, "
                + "pkginfo TEXT)");
    }

    /**
     * Raising the version number alone changes no table, since upgrades leave the schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DO NOTHING
    }
}
