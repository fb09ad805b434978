/*
 * Stand-in for Android's media provider (authority "media", com.android.providers.media).
 * Robolectric has no media store, so this provider answers MediaStore queries from the files
 * actually present on the (shadow) external storage: each query scans the storage, puts one row
 * per picture, video or audio file into an in-memory SQLite table and runs the caller's own
 * projection, selection, arguments and sort order on it. Deleting rows deletes their files.
 * Thumbnail tables are always empty. Register it with
 * Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
            + " _size INTEGER, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT, date_added INTEGER,"
            + " date_modified INTEGER, datetaken INTEGER, orientation INTEGER, duration INTEGER, width INTEGER,"
            + " height INTEGER, artist TEXT, album TEXT, is_music INTEGER";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** "images", "video", "audio" or null for a uri this stand-in does not serve (thumbnails etc.). */
    private static String kindOf(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.size() >= 3 && "media".equals(seg.get(2))) {
            String kind = seg.get(1);
            if (kind.equals("images") || kind.equals("video") || kind.equals("audio")) {
                return kind;
            }
        }
        return null;
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        String ext = lower.substring(lower.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mkv": return "video/x-matroska";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "ogg": return "audio/ogg";
            case "wav": return "audio/x-wav";
            case "amr": return "audio/amr";
            default: return null;
        }
    }

    private static void collect(File dir, String kind, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, kind, out);
            } else {
                String mime = mimeOf(f.getName());
                if (mime != null && mime.startsWith(kind.equals("images") ? "image/" : kind + "/")) {
                    out.add(f);
                }
            }
        }
    }

    /** Builds the table of the kind from the files on storage; ids are stable per path. */
    private static SQLiteDatabase table(String kind) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (" + COLUMNS + ")");
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), kind, files);
        for (File f : files) {
            String path = f.getAbsolutePath();
            File parent = f.getParentFile();
            String name = f.getName();
            ContentValues v = new ContentValues();
            v.put("_id", (long) (path.hashCode() & 0x7fffffff));
            v.put("_data", path);
            v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            v.put("_display_name", name);
            v.put("_size", f.length());
            v.put("mime_type", mimeOf(name));
            v.put("bucket_id", String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
            v.put("bucket_display_name", parent.getName());
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("datetaken", f.lastModified());
            v.put("orientation", 0);
            v.put("duration", 0);
            v.put("is_music", kind.equals("audio") ? 1 : 0);
            db.insert("media", null, v);
        }
        return db;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = kindOf(uri);
        if (kind == null) {
            return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
        }
        SQLiteDatabase db = table(kind);
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        if (id != null) {
            selection = "_id=" + Long.parseLong(id) + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String kind = kindOf(uri);
        if (kind == null) {
            return 0;
        }
        Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        int count = 0;
        while (c.moveToNext()) {
            if (new File(c.getString(0)).delete()) {
                count++;
            }
        }
        c.close();
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Adds no row and returns null in this stub, unlike the Android media provider, which
        // stores the values and returns the new row's uri.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0 in this stub, whereas the Android media provider updates
        // the matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri in this stub, unlike the Android media provider, which returns
        // a MIME type for its media uris.
        return null;
    }
}
