/*
 * AsyncTask that scans for thumbnail files counted as junk and reports them through
 * publishProgress to the listener. doInBackground first runs scanDuplicateThumbnails, which counts
 * the extra thumbnails of images that have several. It then gathers the files in the DCIM and
 * Pictures .thumbnails folders into thumbnailFiles. If any files were found, each is published as
 * its own entry and the scan ends. Otherwise, the MediaStore thumbnail table is queried, and rows
 * whose path is in thumbnailFiles are checked in batches by collectFilesForImages.
 * onProgressUpdate and onPostExecute cast the listener to
 * JunkScanSDKActivity.ThumbnailScanListener to forward progress and completion.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public final class ThumbnailCleaner extends AsyncTask {
    public JunkScanCallback listener;
    public Context context;
    /**
     * The first column is read by position in the loops below, so its slot in the array matters.
     */
    public String[] imageProjection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };
    public String[] thumbnailProjection = new String[]{
            Thumbnails.DATA,
            Thumbnails._ID,
            Thumbnails.IMAGE_ID,
            Thumbnails.KIND
    };

    /**
     * Absolute paths of thumbnail files found on disk. Paths matched to a thumbnail row are
     * removed, and whatever is left at the end is added to the aggregate directly.
     */
    public HashSet<String> thumbnailFiles = new HashSet<String>();

    public ThumbnailCleaner(Context context, JunkScanCallback listener) {
        super();
        this.context = context;
        this.listener = listener;
        // On API 29 and up, the first column becomes DISPLAY_NAME. The loops then build each path
        // from the row _ID instead of reading column 0 as a file path.
        if (Build.VERSION.SDK_INT >= 29) {
            imageProjection[0] = MediaStore.Images.Media.DISPLAY_NAME;
            imageProjection[1] = MediaStore.Images.Media.SIZE;
            imageProjection[2] = MediaStore.Images.Media._ID;
            thumbnailProjection[0] = MediaStore.Images.Media.DISPLAY_NAME;
            thumbnailProjection[1] = Thumbnails._ID;
            thumbnailProjection[2] = Thumbnails.IMAGE_ID;
            thumbnailProjection[3] = Thumbnails.KIND;
        }
    }

    /**
     * Returns false only when a step before the thumbnail-table query throws. Every path after
     * that query returns true, including failures inside it.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        ContentResolver cr;
        SdcardJunk totalThumbnails;
        boolean progressed;
        Cursor c;
        try {
            cr = this.context.getApplicationContext().getContentResolver();
            // totalThumbnails is the running aggregate. The first publish sends this object
            // itself, and later publishes send new entries holding only the bytes added since.
            totalThumbnails = new SdcardJunk(EntryType.USELESSTHUMBNAIL);
            totalThumbnails.tag = "junk_tag_RF_ObsoleteImageThumbnails";
            totalThumbnails.showProgress = true;
            totalThumbnails.key = "{BBC68FE2-151C-4a94-AD5C-DC37F6A5C852}";
            // The result is true only if the duplicate scan already published the aggregate, so
            // later steps know to send deltas rather than the aggregate.
            progressed = scanDuplicateThumbnails(null,
                    cr, totalThumbnails,
                    false);

            // The set is cleared before the DCIM and Pictures folders are listed into it.
            thumbnailFiles.clear();
            String searchStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/.thumbnails/";
            File searchDir = new File(searchStr);
            if (searchDir.exists() && searchDir.isDirectory()) {
                File[] files = new File(searchStr).listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        thumbnailFiles.add(files[i].getAbsolutePath());
                    }
                }
            }

            collectPictureThumbnails();

            // When files were found on disk, each is published as a separate entry with its size,
            // 50 ms apart, and the MediaStore pass below is skipped.
            if (thumbnailFiles.size() > 0) {
                for (String str : thumbnailFiles) {
                    SdcardJunk j = new SdcardJunk(EntryType.USELESSTHUMBNAIL);

                    File file = new File(str);
                    long fileSize = file.length();
                    j.totalSize = fileSize;
                    j.key = str;
                    j.showProgress = true;
                    String shortName = str.substring(str.lastIndexOf("/") + 1);
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                    publishProgress((Object[])new SdcardJunk[]{j});
                }
                return true;
            }

            // A failing query ends the scan with true, like an empty result.
            try {
                c = cr.query(Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbnailProjection,
                        null,
                        null,
                        null);
            } catch (Exception e) {
                e.getLocalizedMessage();
                return true;
            } catch (Throwable e) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }

        try {
            if (c == null || c.getCount() == 0) {
                return true;
            }

            ThumbnailMap thumbnails = new ThumbnailMap<>();
            // imageIdStr builds an SQL list such as (12,15,40). A length of 1 means only the
            // opening parenthesis is present, so no comma comes before the first id.
            String imageIdStr = "(";

            while (c.moveToNext()) {
                String thumbnail = c.getString(0);
                if (Build.VERSION.SDK_INT >= 29) {
                    int nameColIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    long id = c.getLong(nameColIndex);
                    thumbnail = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "" + id).getPath();
                }
                int thumbnailId = c.getInt(c.getColumnIndex(Thumbnails._ID));
                int imageId = c.getInt(c.getColumnIndex(Thumbnails.IMAGE_ID));

                // Only rows whose path is in thumbnailFiles join the batch. Each path is removed
                // from the set, so the set ends up holding files with no matching row.
                if (thumbnailFiles.contains(thumbnail)) {
                    thumbnailFiles.remove(thumbnail);

                    ThumbnailInfo thumbInfo = new ThumbnailInfo();
                    thumbInfo.path = thumbnail;
                    thumbInfo.thumbId = thumbnailId;
                    thumbInfo.imageId = imageId;
                    // keep starts true, and collectFilesForImages clears it for images whose file
                    // still exists.
                    thumbInfo.keep = true;

                    if (imageIdStr.length() != 1) {
                        imageIdStr += ",";
                    }
                    imageIdStr += Long.toString(imageId);

                    thumbnails.put(imageId, thumbInfo);
                } else {
                    continue;
                }

                // Every 50 matches, the batch is closed with ")" and checked. The first successful
                // batch publishes totalThumbnails itself. Later ones publish an entry of total2 -
                // total1; for example, 1000 bytes before and 1600 after gives 600.
                if (thumbnails.size >= 50) {
                    imageIdStr += ")";
                    long total1 = totalThumbnails.totalSize;
                    boolean result = collectFilesForImages(cr, thumbnails,
                            imageIdStr, totalThumbnails);
                    thumbnails.clear();
                    long total2 = totalThumbnails.totalSize;
                    if (listener != null && result) {
                        if (progressed) {
                            SdcardJunk j = new SdcardJunk(EntryType.USELESSTHUMBNAIL);
                            j.totalSize = total2 - total1;
                            j.showProgress = totalThumbnails.showProgress;
                            Thread.sleep(50);
                            publishProgress((Object[])new SdcardJunk[]{j});
                        } else {
                            Thread.sleep(50);
                            publishProgress((Object[])new SdcardJunk[]{totalThumbnails});
                            progressed = true;
                        }
                    }

                    // The list and the map both restart empty for the next batch of 50.
                    imageIdStr = "(";
                }
            }
            // The cursor is closed and nulled here so the finally block does not close it again.
            if (!c.isClosed()) {
                c.close();
                c = null;
            }

            // Rows left over after the last full batch of 50 are checked the same way.
            if (!thumbnails.isEmpty()) {
                // there are still some thumbnails to scan
                imageIdStr += ")";
                long total1 = totalThumbnails.totalSize;
                boolean result = collectFilesForImages(cr, thumbnails,
                        imageIdStr, totalThumbnails);
                long total2 = totalThumbnails.totalSize;

                if (listener != null && result) {
                    if (progressed) {
                        SdcardJunk j = new SdcardJunk(EntryType.USELESSTHUMBNAIL);
                        j.totalSize = total2 - total1;

                        j.showProgress = totalThumbnails.showProgress;
                        Thread.sleep(50);
                        publishProgress((Object[])new SdcardJunk[]{j});
                    } else {
                        Thread.sleep(50);
                        publishProgress((Object[])new SdcardJunk[]{totalThumbnails});
                        progressed = true;
                    }
                }
            }

            // Paths still in thumbnailFiles had no matching thumbnail row and are counted
            // directly. Progress is published only if they added bytes.
            if (!thumbnailFiles.isEmpty()) {
                long total1 = totalThumbnails.totalSize;
                for (String file : thumbnailFiles) {
                    File j = new File(file);
                    long size = j.length();
                    totalThumbnails.addFile(file);
                    totalThumbnails.totalSize += size;
                    totalThumbnails.fileCount++;
                }
                long total2 = totalThumbnails.totalSize;
                long delta = total2 - total1;
                if (listener != null && delta > 0) {
                    if (progressed) {
                        SdcardJunk j = new SdcardJunk(EntryType.USELESSTHUMBNAIL);
                        j.totalSize = delta;
                        j.showProgress = totalThumbnails.showProgress;
                        Thread.sleep(50);
                        publishProgress((Object[])new SdcardJunk[]{j});
                    } else {
                        Thread.sleep(50);
                        publishProgress((Object[])new SdcardJunk[]{totalThumbnails});
                    }
                }
            }
        } catch (Throwable e) {
            // a failure after the query still ends the scan normally
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return true;
    }

    @Override
    public final void onPostExecute(Object result) {
        // The activity is told the thumbnail scan finished and then refreshes its results, only
        // when a listener is set.
        super.onPostExecute((Boolean)result);
        if (listener != null) {
            JunkScanSDKActivity.ThumbnailScanListener callback =
                    (JunkScanSDKActivity.ThumbnailScanListener) listener;
            JunkScanSDKActivity.onThumbnailScanFinished(callback.activity);
            callback.activity.refreshScanResult();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        // Entries are published one per call, so only j[0] is forwarded.
        SdcardJunk[] j = (SdcardJunk[]) values;
        super.onProgressUpdate(j);
        if (listener != null) {
            ((JunkScanSDKActivity.ThumbnailScanListener) listener).onScanProgress(j[0]);
        }
    }

    /**
     * Queries the images whose _ID is listed in imageIdStr and clears keep for each one whose file
     * still exists. Every entry still marked keep is then added to totalThumbnails by path, size
     * and count. Returns true only if at least one was added; a null resolver, an empty id list or
     * an empty map returns false without a query.
     */
    public final boolean collectFilesForImages(
            ContentResolver cr,
            ThumbnailMap thumbnails,
            String imageIdStr,
            SdcardJunk totalThumbnails) {
        boolean result = false;

        if (cr != null &&
                !TextUtils.isEmpty(imageIdStr) &&
                !thumbnails.isEmpty()) {
            Cursor c = null;

            try {
                c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageProjection,
                        MediaStore.Images.Media._ID + " IN " + imageIdStr,
                        null,
                        null);

                // After a row throws, the outer loop re-enters the inner one. The cursor has
                // already moved past that row, so reading resumes at the next row, and break is
                // reached once the cursor is exhausted or null.
                while (true) {
                    try {
                        while (c != null && c.moveToNext()) {
                            int imageId = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
                            String fileStr = c.getString(0);
                            if (Build.VERSION.SDK_INT >= 29) {
                                int nameColIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                long id = c.getLong(nameColIndex);
                                fileStr = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        "" + id).getPath();
                            }
                            File file = new File(fileStr);
                            // A row whose file is missing leaves its thumbnail marked keep, so it
                            // is counted as junk.
                            if (!file.exists()) {
                                continue;
                            }
                            // this image exists, don't remove its thumbnail
                            ThumbnailInfo value = (ThumbnailInfo) thumbnails.get(imageId);
                            // Images whose _ID is not in the current batch map are ignored.
                            if (value == null) {
                                continue;
                            }

                            value.keep = false;
                        }
                        break;
                    } catch (Exception e) {
                        // a row that fails is skipped and reading goes on
                    }
                }
            } catch (Throwable e) {
                // the cursor is closed below
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }

            if (thumbnails.values() != null) {
                for (ThumbnailInfo tInfo : (Collection<ThumbnailInfo>) thumbnails.values()) {
                    if (tInfo.keep) {
                        File tFile = new File(tInfo.path);
                        long tSize = tFile.length();
                        totalThumbnails.addFile(tInfo.path);
                        totalThumbnails.totalSize += tSize;
                        totalThumbnails.fileCount++;

                        totalThumbnails.imageIds.add(tInfo.thumbId + "");
                        totalThumbnails.thumbIds.add(tInfo.imageId + "");

                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Carries one thumbnail row between the query loops and the counting steps. keep marks an
     * entry to be counted as junk.
     */
    public final class ThumbnailInfo {
        public boolean keep;
        public int imageId;
        public int thumbId;
        public String path;
    }

    /**
     * Finds image ids that have more than one thumbnail row. For each id, it reads that id's
     * thumbnails newest _ID first, keeps the first existing file and counts the rest into
     * totalThumbnails. Returns whether the aggregate entry itself was published; the progressed
     * argument is reset to false once the query succeeds.
     */
    public final boolean scanDuplicateThumbnails(
            ScanProgress2 progress,
            ContentResolver cr,
            SdcardJunk totalThumbnails,
            boolean progressed) {
        ArrayList<ThumbnailInfo> tInfos = new ArrayList<ThumbnailInfo>();
        Cursor c;

        try {
            c = cr.query(Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{Thumbnails.IMAGE_ID},
                    "0 == 0) GROUP BY ("
                            + Thumbnails.IMAGE_ID
                            + ") HAVING (" + "COUNT("
                            + Thumbnails.IMAGE_ID
                            + ") > 1",
                    null,
                    null);
            progressed = false;
        } catch (Throwable e) {
            return false;
        }
        while (c != null) {
            new StringBuilder("#####scanAllDuplicatedThumb COUNT:").append(c.getCount());
            int imgId;
            try {
                if (!c.moveToNext()) {
                    break;
                }

                // progress may be null, as doInBackground passes; the scan then cannot be
                // cancelled through it.
                if (progress != null &&
                        progress.isCancelled()) {
                    break;
                }

                imgId = c.getInt(c.getColumnIndex(Thumbnails.IMAGE_ID));
            } catch (Exception e) {
                e.printStackTrace();
                if (!c.isClosed()) {
                    c.close();
                }
                return false;
            } catch (Throwable e) {
                if (!c.isClosed()) {
                    c.close();
                }
                return false;
            }

            // for each imageId, find out all of its thumbnails
            Cursor cc;
            try {
                // Ordering by _ID descending puts the highest _ID first, and that is the one
                // spared below.
                cc = cr.query(Thumbnails.EXTERNAL_CONTENT_URI,
                        new String[]{
                                Thumbnails._ID,
                                Thumbnails.DATA},
                        Thumbnails.IMAGE_ID + "=?",
                        new String[]{Integer.valueOf(imgId).toString()},
                        Thumbnails._ID + " desc");
            } catch (Exception e) {
                // A failed lookup for one id skips to the next id, leaving the outer cursor open.
                continue;
            } catch (Throwable e) {
                return false;
            }
            if (cc != null) {
                new StringBuilder("#####scanAllDuplicatedThumb v4_1 count:").append(cc.getCount());
            }
            try {
                while (cc != null && cc.moveToNext()) {
                    int id = cc.getInt(cc.getColumnIndex(Thumbnails._ID));
                    String data = cc.getString(cc.getColumnIndex(Thumbnails.DATA));
                    File fileData = new File(data);
                    // Only rows whose file exists as a regular file are collected.
                    if (fileData.exists() && fileData.isFile()) {
                        ThumbnailInfo tInfo = new ThumbnailInfo();
                        tInfo.path = data;
                        tInfo.thumbId = id;

                        tInfos.add(tInfo);
                    }
                }

                // For example, three existing files for one image drop the first and add two to
                // the aggregate. A single existing file adds nothing.
                if (tInfos.size() > 1) { // give up the 1st duplicated thumbnail
                    Iterator<ThumbnailInfo> it = tInfos.iterator();
                    if (it != null) {
                        if (it.hasNext()) {
                            it.next();
                            it.remove();
                        }
                    }

                    long total1 = totalThumbnails.totalSize;
                    for (ThumbnailInfo tInfo : tInfos) {
                        File file = new File(tInfo.path);
                        long size = file.length();
                        totalThumbnails.addFile(tInfo.path);
                        totalThumbnails.totalSize += size;
                        totalThumbnails.fileCount++;

                        totalThumbnails.imageIds.add(tInfo.thumbId + "");
                    }
                    long total2 = totalThumbnails.totalSize;
                    long delta = total2 - total1;
                    // The first batch that adds bytes publishes the aggregate itself, and later
                    // ones publish only their delta.
                    if (listener != null && delta > 0) {
                        if (progressed) {
                            SdcardJunk j = new SdcardJunk(EntryType.USELESSTHUMBNAIL);
                            j.totalSize = delta;
                            j.showProgress = totalThumbnails.showProgress;
                            Thread.sleep(50);
                            publishProgress((Object[])new SdcardJunk[]{j});
                        } else {
                            progressed = true;
                            Thread.sleep(50);
                            publishProgress((Object[])new SdcardJunk[]{totalThumbnails});
                            tInfos.clear();
                        }
                    }
                }
            } catch (Exception e) {
                // this imgId does not exist any more, continue
            } catch (Throwable e) {
                return false;
            }
            // The list is cleared and the per-id cursor closed before the next image id is read.
            try {
                tInfos.clear();
                if (cc != null) {
                    cc.close();
                }
            } catch (Throwable th) {
                // failures while cleaning up are ignored
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }

        return progressed;
    }

    /**
     * Adds every regular file in Pictures/.thumbnails on external storage to thumbnailFiles,
     * alongside the DCIM entries. It returns true whether or not the folder exists.
     */
    public final boolean collectPictureThumbnails() {
        String searchStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/.thumbnails/";
        File searchDir = new File(searchStr);
        if (searchDir.exists() && searchDir.isDirectory()) {
            File[] files = new File(searchStr).listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    thumbnailFiles.add(files[i].getAbsolutePath());
                }
            }

        }
        return true;
    }

}
