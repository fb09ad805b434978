/*
 * Holds the scan state of the clean SDK and starts three scans: the storage walk, the similar
 * photo scan and the social app cache scan. The walk and its leftover pass run on one background
 * thread and share the deadline and the released flag. Every report they make goes through post,
 * which moves it onto the main looper and drops it if released is set by the time it runs. The
 * photo and cache scans run as their own tasks, and nothing here stops them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The clean SDK's engine. startScan walks external storage on a background thread and reports APK,
 * temp and log files and the leftover Android/data folders of apps that are no longer installed;
 * every report reaches the callback on the main thread, and onFinish comes last.
 */
public class AppContext implements CleanSdk {

    /**
     * Static, so every instance shares the application context of the one built last; the
     * application context is used so that no activity is held here.
     */
    public static Context context;
    public SdkRegion region;
    /**
     * The walk stops after this many milliseconds; 0 means no limit.
     */
    public int timeoutMillis;
    /**
     * Volatile because release writes it from the caller's thread while the walk reads it on the
     * background thread and the posted reports read it on the main thread.
     */
    public volatile boolean released;
    /**
     * Runs reports on the main thread in the order they were posted, so onScanStart is delivered
     * first and onFinish last.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Similar photo and big file scans: the most entries to visit, the running similar task and
     * the listener of the running scan.
     */
    public int scanLimit;
    public PhotoSimilarityTask task;
    public Object callback;

    public AppContext(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    /**
     * The walk is queued on AsyncTask's serial executor, so the junk tasks queued before it end
     * before onFinish is sent. With reportApk false, APK files are left out.
     */
    public void startScan(final JunkScanCallback callback, final boolean reportApk) {
        // Reset so that a scan started after release reports again.
        released = false;
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                post(callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanStart();
                    }
                });
                // With timeoutMillis 5000 the walk stops entering new folders about 5 s from now;
                // with 0 or a negative value the deadline is Long.MAX_VALUE and the walk never
                // times out.
                long deadline = timeoutMillis > 0 ? System.currentTimeMillis() + timeoutMillis : Long.MAX_VALUE;
                File root = Environment.getExternalStorageDirectory();
                try {
                    // findLeftovers runs only when walk returns without throwing; an exception
                    // from either is reported as onError with code 3, and onFinish is still posted
                    // after it.
                    walk(root, 0, callback, reportApk, deadline);
                    findLeftovers(new File(root, "Android/data"), callback);
                } catch (Exception e) {
                    final Exception error = e;
                    post(callback, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(3, error);
                        }
                    });
                }
                // Posted after every other report from this thread, so it arrives last unless
                // release has been called, in which case it is dropped like the rest.
                post(callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                });
            }
        });
    }

    public void walk(File dir, int depth, final JunkScanCallback callback, boolean reportApk, long deadline) {
        File[] files = dir.listFiles();
        // A folder that cannot be listed gives null and is skipped. The root is depth 0, so
        // folders down to depth 8 are listed. The deadline and released are checked only when a
        // folder is entered, so every file of a folder already listed is still checked.
        if (files == null || depth > 8 || released || System.currentTimeMillis() > deadline) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // App folders under Android/ are sized by the cache tasks and by findLeftovers.
                if (depth == 0 && file.getName().equals("Android")) {
                    continue;
                }
                walk(file, depth + 1, callback, reportApk, deadline);
                continue;
            }
            // Lowercased with Locale.US so that "Setup.APK" matches ".apk" whatever the device
            // language; the junk record keeps the original name.
            String name = file.getName().toLowerCase(Locale.US);
            final String path = file.getAbsolutePath();
            final long size = file.length();
            // With reportApk false an .apk file fails this test and matches none of the later
            // ones, so it is not reported at all.
            if (name.endsWith(".apk") && reportApk) {
                final ApkJunk junk = new ApkJunk(file.getName(), path, size);
                post(callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onApkEmitOne(junk);
                    }
                });
            } else if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                final TempJunk junk = new TempJunk(file.getName(), path, size);
                post(callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onTempEmitOne(junk);
                    }
                });
            } else if (name.endsWith(".log")) {
                final LogJunk junk = new LogJunk(file.getName(), path, size);
                post(callback, new Runnable() {
                    @Override
                    public void run() {
                        callback.onLogEmitOne(junk);
                    }
                });
            }
        }
    }

    /**
     * A folder under Android/data named after a package that is not installed is left over.
     */
    public void findLeftovers(File dataDir, final JunkScanCallback callback) {
        // Null when Android/data is missing or cannot be listed; then no leftovers are reported.
        File[] dirs = dataDir.listFiles();
        if (dirs == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File dir : dirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            try {
                // Throws NameNotFoundException when no package by the folder's name is installed;
                // for installed packages nothing happens and the loop goes on.
                pm.getPackageInfo(dir.getName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                long size = AppUtils.computeFileSize(context, dir);
                // Folders whose size comes out as 0 are not reported.
                if (size > 0) {
                    final CacheRecord record = new CacheRecord(dir.getName(), dir.getAbsolutePath(), size);
                    post(callback, new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheRecordEmitOne(record);
                        }
                    });
                }
            }
        }
    }

    /**
     * Wraps report so that it runs on the main thread and only if released is still false when it
     * runs.
     */
    public void post(JunkScanCallback callback, final Runnable report) {
        // With no callback nothing is posted; the walk still runs.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the report runs, not when it is posted, so release also drops
                // reports already queued.
                if (!released) {
                    report.run();
                }
            }
        });
    }

    /**
     * Groups look-alike pictures in the background; sim is the most differing hash bits.
     */
    public void scan(ScanCallback2 listener, int sim) {
        // Each call replaces the stored listener and task; an earlier task is not canceled here.
        callback = listener;
        task = new PhotoSimilarityTask(listener, sim);
        task.execute();
    }

    /**
     * Social app junk: the cache folders of the given packages, found through the rule database
     * and their Android/data folders, one group per package to the listener.
     */
    public void scan(ArrayList<String> packages, ScanListener listener) {
        // The task is not stored and gets no reference to this object, so release does not reach
        // it.
        new CacheScanTask(listener, packages).execute();
    }

    /**
     * Stops a running walk; reports not yet delivered are dropped.
     */
    @Override
    public void release() {
        // Only the walk and post read this flag; the next startScan sets it back to false.
        released = true;
    }
}
