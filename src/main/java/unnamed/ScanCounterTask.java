/*
 * Background runnable that fills ScanProgress. It walks the installed apps, sizes each one's
 * external cache, adds rows for the non-empty ones and keeps a running total, then raises
 * finished.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorlebex.antivirus.base.MyApplication;

import java.io.File;
import java.util.List;

/**
 * Sizes the external cache folder (Android/data/<package>/cache) of every installed app, found as
 * CacheCleaner finds it: this app's own external cache path with the other package swapped in.
 * Apps with cache become level 0 rows; it stops early when workingFlag is cleared.
 */
public class ScanCounterTask implements Runnable {

    public final ScanProgress progress;

    public ScanCounterTask(ScanProgress progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        PackageManager pm = MyApplication.instance.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        File ownCache = MyApplication.instance.getExternalCacheDir();
        for (ApplicationInfo app : apps) {
            // The flag is checked before each app, so clearing workingFlag stops the walk after
            // the current app. Without an external cache dir of its own, nothing is sized.
            if (!progress.workingFlag || ownCache == null) {
                break;
            }
            String label = String.valueOf(pm.getApplicationLabel(app));
            progress.currentName = label;
            // String.replace swaps every occurrence of this app's package name, so
            // .../Android/data/<own>/cache becomes .../Android/data/<other>/cache.
            File cacheDir = new File(ownCache.getAbsolutePath().replace(MyApplication.instance.getPackageName(), app.packageName));
            long size = AppUtils.computeFileSize(MyApplication.instance, cacheDir);
            if (size > 0) {
                JunkChildItem item = new JunkChildItem(0, app.packageName);
                item.name = label;
                item.size = size;
                item.description = cacheDir.getAbsolutePath();
                item.checkState = 0;
                // The list is locked because other threads read it while this thread adds to it.
                synchronized (progress.cacheItems) {
                    progress.cacheItems.add(item);
                }
                progress.scannedSize += size;
            }
        }
        // This is set even after an early stop. As a volatile write after the adds, it means a
        // reader that sees it true also sees every row and the final total.
        progress.finished = true;
    }
}
