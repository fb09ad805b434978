/*
 * Background breadth-first walk of external storage that reports large files and progress to a
 * BigFileScanCallback. doInBackground queues folders and publishes each large file as a
 * BigFileItemSource, plus a percent after each folder. onProgressUpdate tells the two apart by
 * type and forwards them on the main thread. Setting cancelled ends the walk at the next folder
 * and silences every callback. The folder being read is also written to
 * ScanResultStore.currentPath.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Locale;

/**
 * Walks external storage in the background and reports every file of at least minSize bytes.
 * Hidden files and folders are skipped; at most scanLimit entries are visited.
 */
public class FileScanTask extends AsyncTask<Void, Object, Void> {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_APK = 4;
    public static final int TYPE_ARCHIVE = 5;

    public volatile boolean cancelled;
    public BigFileScanCallback callback;
    public long minSize;
    public int scanLimit;

    public FileScanTask(BigFileScanCallback callback, long minSize, int scanLimit) {
        this.callback = callback;
        this.minSize = minSize;
        this.scanLimit = scanLimit;
    }

    /**
     * Type comes from the text after the last dot, ignoring case. "Clip.MP4" gives mp4 and
     * TYPE_VIDEO; a name with no dot gives an empty extension and TYPE_OTHER. matches needs the
     * whole extension to equal one of the choices.
     */
    public static int typeOf(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        int dot = lower.lastIndexOf('.');
        String ext = dot < 0 ? "" : lower.substring(dot + 1);
        if (ext.matches("mp4|3gp|mkv|avi|mov|wmv|flv|webm")) return TYPE_VIDEO;
        if (ext.matches("mp3|wav|aac|flac|ogg|m4a|amr|wma")) return TYPE_AUDIO;
        if (ext.matches("jpg|jpeg|png|gif|bmp|webp")) return TYPE_IMAGE;
        if (ext.equals("apk")) return TYPE_APK;
        if (ext.matches("zip|rar|7z|tar|gz")) return TYPE_ARCHIVE;
        return TYPE_OTHER;
    }

    @Override
    public Void doInBackground(Void... params) {
        File root = Environment.getExternalStorageDirectory();
        ArrayDeque<File> dirs = new ArrayDeque<>();
        dirs.add(root);
        int visited = 0;
        // The limit is checked once per folder, so a large folder can push visited past scanLimit
        // before the loop stops.
        while (!dirs.isEmpty() && !cancelled && visited < scanLimit) {
            File dir = dirs.poll();
            ScanResultStore.currentPath = dir.getAbsolutePath();
            File[] children = dir.listFiles();
            // listFiles returns null for a folder that can't be read; such folders are skipped.
            if (children == null) {
                continue;
            }
            for (File child : children) {
                // Every child counts, hidden or not, so the limit measures entries seen, not files
                // reported.
                visited++;
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    dirs.add(child);
                } else if (child.length() >= minSize) {
                    publishProgress(new BigFileItemSource(child));
                }
            }
            // Percent is entries seen over the limit; for example, 250 of 1000 gives 25. An empty
            // queue means the walk is done and reports 100.
            publishProgress(Integer.valueOf(dirs.isEmpty() ? 100 : visited * 100 / scanLimit));
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // cancelled is checked again because updates queued before cancelling still arrive on the
        // main thread.
        if (callback == null || cancelled) {
            return;
        }
        if (values[0] instanceof BigFileItemSource) {
            callback.onFileFound((BigFileItemSource) values[0]);
        } else {
            callback.onProgress((Integer) values[0]);
        }
    }

    @Override
    public void onPostExecute(Void result) {
        if (callback != null && !cancelled) {
            callback.onFinished();
        }
    }
}
