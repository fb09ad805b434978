/*
 * The work runs in order: a reset of TrashHolder is posted to the main looper, PhotoSimilarityTask
 * runs on the calling thread, then the finish callback is posted. The callback turns each
 * PicSimilarInfo into a TrashGroup of TimestampEntry items and adds its sizes and counts to
 * TrashHolder's totals.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lorlebex.antivirus.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the similar photo scan on its own thread and fills TrashHolder: every group reaches it on
 * the main thread, in the order found, and loadState turns 1 after the last one.
 */
public class SimilarScanRunnable implements Runnable {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void run() {
        // Falls back to the application instance when AppContext is unset, since size helpers such
        // as folderSize read AppContext.context.
        if (AppContext.context == null) {
            AppContext.context = MyApplication.instance;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clears the previous scan's groups and totals so the new scan starts from zero.
                TrashHolder.groups.clear();
                TrashHolder.selectedGroups.clear();
                TrashHolder.totalSize = 0;
                TrashHolder.similarSize = 0;
                TrashHolder.similarCount = 0;
                TrashHolder.selectedSize = 0;
                TrashHolder.selectedCount = 0;
                TrashHolder.selectedTotal = 0;
                TrashHolder.defaultChecked = false;
                TrashHolder.switchChecked = false;
            }
        });
        PhotoSimilarityTask task = new PhotoSimilarityTask(new ScanCallback2() {
            @Override
            public void onGroupFound(PicSimilarInfo info) {
                List<TimestampEntry> entries = new ArrayList<>();
                for (ImageFile2 image : info.list) {
                    TimestampEntry entry = new TimestampEntry(image.path, image.date, image.size);
                    // The entry keeps the scan's own check mark; e.g. a group of sizes 4 and 6
                    // with the second picked adds 10 to totalSize and similarSize, 2 to
                    // similarCount and 6 to selectedSize.
                    entry.selected = image.checked;
                    entries.add(entry);
                    TrashHolder.totalSize += image.size;
                    TrashHolder.similarSize += image.size;
                    TrashHolder.similarCount++;
                    if (entry.selected) {
                        TrashHolder.selectedSize += image.size;
                        TrashHolder.selectedCount++;
                        TrashHolder.selectedTotal++;
                    }
                }
                TrashGroup group = new TrashGroup(info.date, entries);
                group.checked = info.selected;
                TrashHolder.groups.add(group);
                if (info.selected) {
                    TrashHolder.selectedGroups.add(group);
                    // Once any group arrives selected this stays true until the next reset.
                    TrashHolder.defaultChecked = true;
                }
                // Shows the path the scan last reported through CurrentPath.
                TrashHolder.scanningText = CurrentPath.path;
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinished() {
                TrashHolder.loadState = 1;
            }
        }, 15);
        task.quiet = true;
        // doInBackground is an ordinary call here, not run through an executor, so run blocks
        // until the scan ends.
        task.doInBackground(null);
        // Posted after the groups the scan published, so it runs after the last of them.
        final PhotoSimilarityTask done = task;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // onFinished is reached through the task's listener field, not the anonymous
                // callback directly.
                done.listener.onFinished();
            }
        });
    }
}
