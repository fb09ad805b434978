/*
 * Turns each row of a MediaStore video cursor into a VideoFile, finds or builds a thumbnail for
 * it, and files it under its folder in the shared results list. The list is then posted to the
 * loader's callback through the handler. A thumbnail is taken first from a cached PNG in the
 * FilePick folder, then from the MediaStore thumbnail table, and only then generated and saved.
 * The callback is posted whether the loop finishes or throws.
 */
package unnamed;

import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorlebex.antivirus.storage.filter.entity.VideoFile;

import java.io.File;
import java.util.List;

public class VideoThumbnailLoaderTask implements Runnable {

    public final Cursor cursor;
    /**
     * This is the caller's list, filled in place with AudioGroup entries, and the same list object
     * is later passed to the callback. Groups already in it also receive new videos.
     */
    public final List results;

    public final Handler handler;
    public final MediaLoaderCallbacks loader;

    public VideoThumbnailLoaderTask(MediaLoaderCallbacks loader, Cursor data, List dataSet, Handler handler) {
        this.loader = loader;
        this.cursor = data;
        this.results = dataSet;
        this.handler = handler;
    }


    @Override
    public void run() {
        try {
            // Rewinds a reused cursor to before its first row so that moveToNext starts at row 0.
            if (!cursor.isClosed() && cursor.getPosition() != -1) {
                cursor.moveToPosition(-1);
            }
            // isClosed is checked on every pass, so the loop stops if the cursor is closed
            // mid-read.
            while (!cursor.isClosed() && cursor.moveToNext()) {
                VideoFile video = new VideoFile();
                video.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                video.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                video.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                video.bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
                video.bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                video.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED));

                video.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));


                File picPath;
                // The FilePick folder is created before any thumbnail is saved into it. contextRef
                // is checked for null but its referent is not, so a cleared reference throws and
                // the catch below takes over.
                if (null == loader.contextRef || null == loader.contextRef.get().getExternalCacheDir()) {
                    picPath = null;
                } else {
                    picPath = new File(loader.contextRef.get().getExternalCacheDir().getAbsolutePath() + File.separator + "FilePick");
                    if (!picPath.exists()) {
                        picPath.mkdirs();
                    }
                }

                if (null != loader.contextRef && null != loader.contextRef.get().getExternalCacheDir()) {
                    // The thumbnail file is named after the media id; for example, cache /x/cache
                    // and id 42 give /x/cache/FilePick/42.png. Without a context or cache dir,
                    // thumbnail stays unset but the video is still grouped.
                    String bitFile = loader.contextRef.get().getExternalCacheDir().getAbsolutePath() + File.separator + "FilePick" + File.separator + video.id + ".png";
                    File appThumbPath = new File(bitFile);

                    if (appThumbPath.exists()) {
                        video.thumbnail = bitFile;
                    } else {
                        String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                        String[] selectionArgs = new String[]{"" + video.id};

                        Cursor thumCursor = loader.contextRef.get().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, MediaLoaderCallbacks.THUMBNAIL_PROJECTION, selection, selectionArgs, null);

                        if (thumCursor != null && thumCursor.moveToFirst()) {
                            video.thumbnail = thumCursor.getString(thumCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                        }

                        // The thumbnail cursor is closed whether or not a row matched.
                        if (thumCursor != null) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            thumCursor.close();
                        }

                        // A 180x180 MINI_KIND frame is generated and written to bitFile only when
                        // neither source gave a path.
                        if (TextUtils.isEmpty(video.thumbnail)) {
                            video.thumbnail = loader.saveThumbnail(loader.createVideoThumbnail(video.path, 180, 180, MediaStore.Video.Thumbnails.MINI_KIND), bitFile);
                        }
                    }
                }



                    AudioGroup<VideoFile> temp = new AudioGroup<VideoFile>();
                    String folderId = video.bucketId;
                    String bucketName = video.bucketName;
                    // Videos are grouped by parent folder path from stripLastSegment, not by
                    // bucketId.
                    String folderPath = CommonUtils.stripLastSegment(video.path);
                    temp.path = folderPath;
                    // contains and indexOf compare this new group, which has only its path set,
                    // through AudioGroup.equals.
                    if (!results.contains(temp)) {
                        temp.files.add(video);
                        results.add(temp);
                    } else {
                        temp = (AudioGroup<VideoFile>) results.get(results.indexOf(temp));
                        temp.files.add(video);
                    }
            }

            // Posting makes onLoaded run on the handler's thread. callback is read at delivery
            // time, so if it has been set to null by then, nothing is delivered.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != loader.callback) {
                        loader.callback.onLoaded(results);
                    }
                }
            });

        } catch (Exception e) {
            // On an exception the same list is delivered, holding only the rows processed before
            // the failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != loader.callback) {
                        loader.callback.onLoaded(results);
                    }
                }
            });
        }
    }
}
