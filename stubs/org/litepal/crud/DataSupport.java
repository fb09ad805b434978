/*
 * Stand-in for LitePal's DataSupport (LitePal is not served by any reachable registry): a small
 * object store over SQLite. Each subclass is a table named after the class; its non-static public
 * fields of primitive or String type are the columns. Holds only the members the app calls.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    private static SQLiteOpenHelper helper;

    /**
     * The row id is a public field named id that every model shares, unlike LitePal; columns()
     * leaves it out.
     */
    public long id;

    public boolean save() {
        try {
            SQLiteDatabase db = table(getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
            if (id > 0) {
                db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
            } else {
                id = db.insert(getClass().getSimpleName(), null, values);
            }
            return id > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public int delete() {
        if (id <= 0) {
            return 0;
        }
        int n = table(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
        id = 0;
        return n;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery(null, null).find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? copy(conditions) : null;
        return table(modelClass).delete(modelClass.getSimpleName(), where, args);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions[0], conditions.length > 1 ? copy(conditions) : null);
    }

    private static String[] copy(String[] conditions) {
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /**
     * Only public fields become columns, whereas LitePal maps a model's fields whatever their
     * access, so a private field is never stored or loaded here.
     */
    static List<Field> columns(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().equals("id")
                    && (t.isPrimitive() || t == String.class)) {
                list.add(f);
            }
        }
        return list;
    }

    static synchronized SQLiteDatabase table(Class<?> c) {
        if (helper == null) {
            // The file name and version are fixed and the upgrade hooks are empty, where LitePal
            // takes them from litepal.xml; CREATE TABLE IF NOT EXISTS never adds a field added
            // later, so save() then fails.
            helper = new SQLiteOpenHelper(LitePalApplication.getContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + c.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(c)) {
            sql.append(", ").append(f.getName());
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    public static class ClusterQuery {
        private final String where;
        private final String[] args;

        ClusterQuery(String where, String[] args) {
            this.where = where;
            this.args = args;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> list = new ArrayList<>();
            List<Field> fields = columns(modelClass);
            try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, where, args, null, null, "id")) {
                while (cursor.moveToNext()) {
                    T item = modelClass.newInstance();
                    ((DataSupport) item).id = cursor.getLong(cursor.getColumnIndex("id"));
                    for (Field f : fields) {
                        int i = cursor.getColumnIndex(f.getName());
                        Class<?> t = f.getType();
                        if (cursor.isNull(i)) {
                            continue;
                        } else if (t == String.class) {
                            f.set(item, cursor.getString(i));
                        } else if (t == boolean.class) {
                            f.setBoolean(item, cursor.getInt(i) != 0);
                        } else if (t == long.class) {
                            f.setLong(item, cursor.getLong(i));
                        } else if (t == int.class) {
                            f.setInt(item, cursor.getInt(i));
                        } else if (t == float.class || t == double.class) {
                            f.set(item, t == float.class ? (Object) cursor.getFloat(i) : (Object) cursor.getDouble(i));
                        }
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }
}
