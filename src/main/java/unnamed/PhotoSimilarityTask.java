/*
 * Finds groups of near-duplicate photos off the main thread and reports each group to a
 * ScanCallback2. doInBackground merges the image index with a scan of external storage, drops
 * screenshots, sorts by date and clusters images taken close together with groupByTime. Each
 * clustered image gets a 64-bit average hash from an 8x8 grey thumbnail, and images whose hashes
 * differ in at most hammingThreshold bits form a similarity group. Groups of two or more are
 * published one at a time; onProgressUpdate marks the first as kept and the rest as checked, then
 * calls onGroupFound, and onPostExecute calls onFinished.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class PhotoSimilarityTask extends AsyncTask<Void, PicSimilarInfo, Boolean > {


    /**
     * When set, hashing and grouping exceptions are neither printed nor reported to
     * listener.onError.
     */
    public boolean quiet;
    public boolean cancelled;
    /**
     * Maximum number of differing hash bits for two images to count as similar; a value outside
     * 0..64 is replaced by 15 when the scan runs.
     */
    public int hammingThreshold = 15;

    public PhotoSimilarityTask(ScanCallback2 listener, int sim){
        this.listener = listener;
        this.hammingThreshold = sim;
    }
    public ScanCallback2 listener;


    /**
     * Expects images sorted ascending by date and returns null for null input. Each pass takes
     * images[i] as leader, adds every later image whose date is within time of the leader's, and
     * resumes after the last image added. Example with time 100: dates 0, 50, 120 and 130 give the
     * groups {0,50} and {120,130}.
     */
    public static List<ImageGroup> groupByTime(List<ImageFile2> images, int time) {
        if(images == null)
            return null;
        List<ImageGroup> res = new ArrayList<>();
        for(int i = 0; i < images.size() - 1; i++) {
            List<ImageFile2> list = new ArrayList<>();
            list.add(images.get(i));
            ImageFile2 leader = images.get(i);
            long date = Long.valueOf(leader.date);
            int start = i + 1;
            int stop = i + 1;
            for(int j = i + 1; j < images.size(); j++) {
                if(Long.valueOf(images.get(j).date) - date <= time) {
                    list.add(images.get(j));
                    stop = j + 1;
                }
            }
            if(stop > start)
                i = stop - 1;
            ImageGroup group = new ImageGroup(leader.date, list);
            res.add(group);
        }
        // Walking backwards keeps the indices valid while single-image groups are removed.
        for(int i = res.size() - 1; i >= 0; i--)
            if(res.get(i).images.size() == 1)
                res.remove(i);
        return res;
    }

    @Override
    public final Boolean  doInBackground(Void[] params) {
        int sim = hammingThreshold;


        List<ImageFile2> images = ImageIndex.loadImages();


        // The scan reaches files in the root, in its subdirectories and in their subdirectories,
        // and nothing deeper; any path containing /. is skipped.
        File dir = Environment.getExternalStorageDirectory();
        List<ImageFile2> files = new ArrayList<>();
        File[] rootFiles = dir.listFiles();
        // listFiles returns null when a directory cannot be read, hence the empty-array fallback.
        for (File f : rootFiles != null ? rootFiles : new File[0]) {
            if (f.isFile()) {
                if (ImageIndex.isImage(f.getPath())) {

                    long imageTime = f.lastModified();
                    if (f.getPath().contains("/."))
                        continue;

                    // Both date strings hold the last-modified time in milliseconds.
                    files.add(new ImageFile2(f.getPath(), String.valueOf(f.lastModified()), String.valueOf(f.lastModified()), imageTime, f.length()));

                }
            } else {
                if (f.listFiles() != null) {
                    for (File f1 : f.listFiles()) {
                        if (f1.isFile()) {
                            if (ImageIndex.isImage(f1.getPath())) {

                                long imageTime = f1.lastModified();
                                if (f1.getPath().contains("/."))
                                    continue;

                                files.add(new ImageFile2(f1.getPath(), String.valueOf(f1.lastModified()), String.valueOf(f1.lastModified()), imageTime, f1.length()));

                            }
                        } else {
                            if (f1.listFiles() != null) {
                                for (File f2 : f1.listFiles()) {
                                    if (f2.isFile() && ImageIndex.isImage(f2.getPath())) {
                                        long imageTime = f2.lastModified();
                                        if (f2.getPath().contains("/."))
                                            continue;

                                        files.add(new ImageFile2(f2.getPath(), String.valueOf(f2.lastModified()), String.valueOf(f2.lastModified()), imageTime, f2.length()));

                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        // Indexed images come first; a scanned file is appended only if no indexed path ends with
        // its path.
        for(ImageFile2 file : files){
            boolean isExist = false;
            for(int i = 0; i < images.size(); i++) {
                if(images.get(i).path.endsWith(file.path)) {
                    isExist = true;
                    break;
                }
            }
            if(!isExist) {
                images.add(file);
            }
        }

        // Removal runs backwards so it does not shift entries not yet visited; any path containing
        // "screenshot" in any letter case is dropped.
        for(int i = images.size() - 1; i >= 0; i--) {
            String path = images.get(i).path;

            if(images.get(i).path.toLowerCase(Locale.ROOT).contains("screenshot"))
                images.remove(i);
        }
        // groupByTime relies on this ascending date order.
        Collections.sort(images, new DateComparator(this));
        List<ImageGroup> list = null;
        try {
            // The window of 100000 is in the same units as ImageFile2.date. A failure here leaves
            // list null, and the task ends with no groups published.
            list = groupByTime(images, 100000);
        } catch (Exception e) {
            if(!quiet)
                e.printStackTrace();
        }
        if(list == null) {
            return true;
        }
        // Without an application context nothing is hashed here, so only images already marked
        // hashed take part in matching.
        Context context = AppContext.context;
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            for(int i = 0; i < list.size(); i++) {
                for(int j = 0; j < list.get(i).images.size(); j++) {
                    // Images that are already hashed keep their stored fingerprint.
                    if(list.get(i).images.get(j).hashed)
                        continue;
                    Bitmap bitmap  = null;
                    try {
                        // CurrentPath.path is set before decoding, because the fallback decode
                        // reads the file path from it.
                        CurrentPath.path = list.get(i).images.get(j).path;
                        bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver, list.get(i).images.get(j).id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                        if(bitmap == null) {
                            String filename = list.get(i).images.get(j).path;
                            String actionUri = CurrentPath.path;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            // This fallback runs when MediaStore has no thumbnail: it decodes at
                            // half resolution, then scales so the larger side becomes 512 while
                            // keeping the aspect ratio. Example: a 4000x3000 file decodes to
                            // 2000x1500, the factor is min(0.256, 0.341) = 0.256, and the result
                            // is 512x384.
                            Bitmap bm = BitmapFactory.decodeFile(actionUri, options);
                            int width = bm.getWidth();
                            float densityMultiplier = Math.min((float) 512 / (float) width, (float) 512 / (float) bm.getHeight());
                            int w = Math.round(densityMultiplier * (float) bm.getWidth());
                            int h = Math.round(densityMultiplier * (float) bm.getHeight());
                            bitmap = Bitmap.createScaledBitmap(bm, w, h, false);
                        }
                        if(bitmap == null)
                            continue;
                        // The matrix shrinks the bitmap of any size down to 8x8, so each of the 64
                        // cells is one pixel.
                        float sx = ((float) 8 / bitmap.getWidth());
                        float sy = ((float) 8 / bitmap.getHeight());
                        Matrix m = new Matrix();
                        m.postScale(sx, sy);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
                        ImageFile2 img = list.get(i).images.get(j);
                        int[] rgb = new int[64];
                        int tt = 0;
                        for (int x = 0; x < 8; x++) {
                            for (int y = 0; y < 8; y++) {
                                // Each pixel becomes a grey level, weighting red, green and blue
                                // by 0.3, 0.59 and 0.11; the alpha byte is masked off. Example:
                                // pure red (255, 0, 0) gives grey 76.
                                int color = bitmap.getPixel(x, y);
                                int red = (color >> 16) & 0x000000FF;
                                int green = (color >> 8) & 0x000000FF;
                                int blue = (color) & 0x000000FF;
                                double R, G, B;
                                R = (double) red;

                                R *= 0.3;

                                G = (double) green;

                                G *= 0.59;

                                B = (double) blue;

                                B *= 0.11;

                                int grey = (int) (R + G + B);
                                // Cells are stored column by column at index x*8+y, and tt sums
                                // them to give the mean.
                                rgb[x * 8 + y] = grey;
                                tt += (int) (rgb[x * 8 + y]);
                            }
                        }
                        // average hash: a bit is set where the grey value reaches the mean
                        int avg = tt / 64;
                        // l2 collects the bits for cells 0 to 31 and l1 the bits for cells 32 to
                        // 63; the else branches add zero.
                        long l1 = 0, l2 = 0;
                        for (int ii = 0; ii < 8; ii++) {
                            for (int jj = 0; jj < 8; jj++) {
                                if (rgb[ii*8+jj] >= avg) {
                                    if (ii * 8 + jj < 32)
                                        l2 += (1L << (ii*8+jj));
                                    else
                                        l1 += (1 << ((ii*8+jj-31)));
                                }
                                else {
                                    if (ii * 8 + jj < 32)
                                        l2 += (0 << (ii*8+jj));
                                    else
                                        l1 += (0 << ((ii*8+jj-31)));
                                }
                            }
                        }
                        // The stored fingerprint is l1 shifted up 32 bits plus l2.
                        img.fingerprint = (l1<<32) + l2;
                        img.hashed = true;
                    } catch (Exception e) {
                        if(!quiet) {
                            // The listener receives error code 10 for a failure while hashing any
                            // one image, and the loop moves on to the next image.
                            listener.onError(10);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (sim < 0 || sim > 64)
            sim = 15;
        List<PicSimilarInfo> similarList = new ArrayList<>();
        List<ImageFile2> allPicList = new ArrayList<>();
        // All clustered images are flattened into one list, so fingerprint matching below can join
        // images from different time groups.
        for(int i = 0; i < list.size(); i++) {
            List<ImageFile2> aa = new ArrayList<>(list.get(i).images);
            for(int j = 0; j < aa.size(); j++) {
                allPicList.add(aa.get(j));
            }
        }
        List<ImageFile2> temp = null;
        for (int i = 0; i < allPicList.size(); i++) {
            temp = new ArrayList<>();
            // Here checked marks an image already placed in a similarity group, and unhashed
            // images never match. Each remaining image starts a group and pulls in every later
            // unplaced image within sim bits of it, so each match is judged against that first
            // image only.
            if (allPicList.get(i).checked || !allPicList.get(i).hashed)
                continue;
            temp.add(allPicList.get(i));
            allPicList.get(i).checked = true;
            for (int j = i + 1; j < allPicList.size(); j++) {
                if(allPicList.get(j).checked || !allPicList.get(j).hashed)
                    continue;
                // count matching bits; 64 minus that is the Hamming distance
                int diff = 0;
                long x = allPicList.get(i).fingerprint ^ allPicList.get(j).fingerprint;
                for (int k = 0; k < 64; k++) {
                    if ((x & ((long) 1 << k)) == 0) {
                        diff++;
                    }
                }
                // Example with sim 15: fingerprints differing in 10 bits give 54 matching bits,
                // and 64 - 54 = 10 is within the threshold.
                if (64 - diff <= sim) {
                    temp.add(allPicList.get(j));
                    allPicList.get(j).checked = true;
                }
            }
            // Single-image groups are kept in similarList too and are filtered out only when
            // publishing.
            PicSimilarInfo info = new PicSimilarInfo(temp.get(0).date, temp);
            info.baseFinger = (temp.get(0).fingerprint);
            similarList.add(info);
        }

        for(int i = 0; i < similarList.size(); i++) {
            PicSimilarInfo info = similarList.get(i);
            List<ImageFile2> contents = info.list;
            // After sorting with ImageOrderComparator, the first image is marked to keep and all
            // others as checked, so checked now means selected rather than already grouped.
            Collections.sort(contents, new ImageOrderComparator(this));
            for(int j = 0; j < contents.size(); j++) {
                if(j == 0) {
                    contents.get(j).checked = false;
                    contents.get(j).keep = true;
                }
                else {
                    info.selected = true;
                    contents.get(j).checked = true;
                    contents.get(j).keep = false;
                }
            }
            if(contents.size() > 1) {
                info.setList(contents);

                try {
                    // A 50 ms pause separates published groups; an interruption is ignored.
                    Thread.sleep(50);
                } catch (Exception e) { e.getLocalizedMessage(); }
                // Only groups with at least two images reach the main thread.
                publishProgress(info);
            }
        }
        return true;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Called on the main thread after doInBackground returns, whether or not any group was
        // found.
        listener.onFinished();
    }

    @Override
    public final void onProgressUpdate(PicSimilarInfo[] values) {
        super.onProgressUpdate(values);
        // Runs on the main thread and reads only the first value, since each publishProgress call
        // passes one group.
        PicSimilarInfo info = values[0];
        List<ImageFile2> list = info.list;
        for(int i = 0; i < list.size(); i++) {
            if(i == 0) {
                list.get(i).checked = false;
                list.get(i).keep = true;
            }
            else {
                info.selected = true;
                list.get(i).checked = true;
                list.get(i).keep = false;
            }
        }
        info.list = list;
        listener.onGroupFound(info);
    }
}
