/*
 * Bridges LoaderManager to a LoadCallback. onCreateLoader chooses a CursorLoader over the video or
 * audio store, newest first, or an ImageQueryLoader for pictures. onLoadFinished turns each cursor
 * row into a BaseFile subclass and groups the files by a key taken from their path. Videos are
 * instead handed to VideoThumbnailLoaderTask on a new thread, together with this object, the
 * cursor, the result list and a main-thread Handler. The type field picks the branch in both
 * methods, and the context is held weakly so these callbacks do not keep a finished screen alive.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorlebex.antivirus.storage.filter.entity.AudioFile;
import com.lorlebex.antivirus.storage.filter.entity.BaseFile;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads pictures (type 0), videos (type 1) or audio (type 2) from the media store and hands them,
 * grouped by folder, to the callback on the main thread.
 */
public class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Columns of the video thumbnail table.
     */
    public static final String[] THUMBNAIL_PROJECTION = new String[]{
            MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA};

    /**
     * Columns read for each video row; DATE_ADDED also orders the query.
     */
    public static final String[] VIDEO_PROJECTION = new String[]{
            MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION};

    /**
     * Audio rows read the same shared columns plus DURATION, with no bucket columns.
     */
    public static final String[] AUDIO_PROJECTION = new String[]{
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DURATION};

    /**
     * Because the reference is weak, onCreateLoader gets null back once the context has been
     * collected.
     */
    public WeakReference<Context> contextRef;
    public LoadCallback callback;
    /**
     * onCreateLoader treats every value other than 1 and 2 as pictures.
     */
    public int type;

    public MediaLoaderCallbacks(Context context, LoadCallback callback, int type) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.type = type;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (type == 1) {
            return new androidx.loader.content.CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        } else if (type == 2) {
            return new androidx.loader.content.CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    AUDIO_PROJECTION, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        }
        return new ImageQueryLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor ends here without calling the callback.
        if (data == null) {
            return;
        }
        // The Handler is used only by the video branch.
        Handler handler = new Handler(Looper.getMainLooper());
        List results = new ArrayList();
        if (type == 1) {
            // Videos also need thumbnails, which are read or made off the main thread.
            new Thread(new VideoThumbnailLoaderTask(this, data, results, handler)).start();
            return;
        }
        // The cursor may already have been walked, so it is rewound to before the first row;
        // otherwise moveToNext would skip rows.
        if (data.getPosition() != -1) {
            data.moveToPosition(-1);
        }
        while (data.moveToNext()) {
            BaseFile file;
            // Type 0 reads the bucket and orientation columns from the image cursor; every other
            // type that reaches this loop is read as audio and gets its duration.
            if (type == 0) {
                ImageFile image = new ImageFile();
                image.bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                image.bucketName = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                image.orientation = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
                file = image;
            } else {
                AudioFile audio = new AudioFile();
                audio.duration = data.getLong(data.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                file = audio;
            }
            // These columns are shared by all media tables through MediaColumns, so one set of
            // reads fills any BaseFile.
            file.id = data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            file.title = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
            file.path = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            file.size = data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
            file.dateAdded = data.getLong(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
            AudioGroup group = new AudioGroup();
            // The grouping key is CommonUtils.stripLastSegment of the path. indexOf matches
            // through AudioGroup.equals, so equals must compare what this key sets for files to
            // land in the same group.
            group.path = CommonUtils.stripLastSegment(file.path);
            int index = results.indexOf(group);
            if (index < 0) {
                // A group's date is set once, from the file that created the group; later files in
                // the same group leave it unchanged.
                group.date = String.valueOf(file.dateAdded);
                results.add(group);
            } else {
                group = (AudioGroup) results.get(index);
            }
            group.files.add(file);
        }
        // Results are delivered even when the list is empty; with a null callback they are
        // dropped.
        if (callback != null) {
            callback.onLoaded(results);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public Bitmap createVideoThumbnail(String path, int width, int height, int kind) {
        // kind selects the thumbnail size class, using MediaStore's thumbnail kinds.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
        if (bitmap != null) {
            // extractThumbnail centre-crops the frame to width by height, and
            // OPTIONS_RECYCLE_INPUT frees the full-size frame afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to path and returns path, or null when there is no bitmap or it
     * cannot be written.
     */
    public String saveThumbnail(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(path));
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Any exception, for example a missing folder, yields null instead of a path.
            return path;
        } catch (Exception e) {
            return null;
        }
    }
}
