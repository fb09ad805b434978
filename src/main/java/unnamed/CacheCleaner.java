/*
 * Deletes the junk described by a CleanRequest on a new background thread. The worker walks each
 * group by its level. Levels 1 and 6 delete files at once. Levels 3, 4, 5, 7 and 8 queue children
 * for deleteFiles after the walk. Level 0 only decides whether clearOtherAppCaches runs at the
 * end. clearOtherAppCaches removes each installed package's external cache folder, whose path is
 * derived from this app's own cache path, and then asks the package manager to free storage
 * through a method looked up by reflection.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;

import com.lorlebex.antivirus.base.MyApplication;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 清理缓存辅助类
 */
public class CacheCleaner {

    /**
     * Holds only the thread from the latest clean call. A second call replaces the reference while
     * the earlier thread keeps running, and nothing here joins or interrupts it.
     */
    public Thread cleanerThread;

    /**
     * 开始清理垃圾
     */
    public void clean(final CleanRequest request) {
        // clean returns as soon as the thread starts. No result or completion signal reaches the
        // caller, and exceptions inside the worker are swallowed.
        cleanerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A null request or a null group list ends the thread without deleting anything.
                if (request == null) {
                    return;
                }
                try {
                    ArrayList<ExpandableHeaderItem> groupItems = request.getGroups();
                    if (groupItems == null) {
                        return;
                    }
                    // paths gathers children whose description is deleted after the walk. For
                    // caches, only being non-empty matters, because clearOtherAppCaches takes no
                    // argument and never sees its contents.
                    ArrayList<JunkChildItem> paths = new ArrayList<>();
                    ArrayList<JunkChildItem> caches = new ArrayList<>();
                    if (groupItems.size() > 0) {
                        for (int i = 0; i < groupItems.size(); i++) {
                            ExpandableHeaderItem groupItem =
                                    groupItems.get(i);
                            // Levels without a case, such as 2, are skipped. Example: for levels
                            // [0, 3, 1], level-0 children with checkState 0 go to caches and
                            // level-3 children with checkState 0 go to paths. Checked level-1
                            // cache files are deleted during the walk, then paths are deleted, and
                            // last the app caches are cleared.
                            switch (groupItem.level) {
                                case 0:
                                    // Inside the switch, continue moves to the next group, which
                                    // acts like break here because nothing follows the switch in
                                    // the loop body.
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        if (childItem.checkState == 0) {
                                            caches.add(childItem);
                                        }
                                    }
                                    break;
                                case 1:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        // Level 1 works one level deeper and deletes each checked
                                        // CacheItem by its path. children must be non-null: a null
                                        // list throws outside the inner try, and the outer catch
                                        // then ends the whole run before queued paths or app
                                        // caches are handled.
                                        for (int k = 0; k < childItem.children.size(); k++) {
                                            CacheItem cache = childItem.children.get(k);
                                            if (cache.checked) {
                                                // The per-file try lets the loop continue with the
                                                // remaining cache items after one deletion fails.
                                                try {
                                                    File cacheFile = new File(cache.path);
                                                    if (cacheFile.exists()) {
                                                        Preconditions.deleteFile(cacheFile);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Levels 3, 4, 5, 7 and 8 share one rule: children with checkState
                                // 0 are queued in paths for deletion after the walk.
                                case 3:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        if (childItem.checkState == 0) {
                                            paths.add(childItem);
                                        }
                                    }
                                    break;

                                // Level 6 deletes at once like level 1, but it reads the file path
                                // from the child's description instead of from nested CacheItems.
                                case 6:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem path = groupItem.subItems.get(j);
                                        if (path.checkState == 0) {
                                            try {
                                                File cacheFile = new File(path.description);
                                                if (cacheFile.exists()) {
                                                    Preconditions.deleteFile(cacheFile);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    break;
                                case 4:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        if (childItem.checkState == 0) {
                                            paths.add(childItem);
                                        }
                                    }
                                    break;
                                case 5:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        if (childItem.checkState == 0) {
                                            paths.add(childItem);
                                        }
                                    }
                                    break;

                                case 7:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        if (childItem.checkState == 0) {
                                            paths.add(childItem);
                                        }
                                    }
                                    break;
                                case 8:
                                    if (groupItem.subItems == null || groupItem.subItems.size() <= 0) {
                                        continue;
                                    }
                                    for (int j = 0; j < groupItem.subItems.size(); j++) {
                                        JunkChildItem childItem = groupItem.subItems.get(j);
                                        if (childItem.checkState == 0) {
                                            paths.add(childItem);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                    // Queued paths are deleted only after every group has been walked, so the
                    // immediate deletions for levels 1 and 6 always happen first.
                    if (paths.size() > 0) {
                        deleteFiles(paths);
                    }
                    // Runs after the file deletion, and only if at least one level-0 child had
                    // checkState 0.
                    if (caches.size() > 0) {
                        clearOtherAppCaches();
                    }
                } catch (Exception e) {
                    // 清理失败时忽略
                }
            }
        });
        cleanerThread.start();
    }

    /**
     * 删除文件
     */
    public final void deleteFiles(ArrayList<JunkChildItem> paths) {
        // Each item's description is used as a file path, and items whose file no longer exists
        // are skipped. There is no per-item catch here, so an exception from one item stops the
        // remaining deletions.
        for (JunkChildItem item : paths) {
            File path = new File(item.description);
            if (path.exists()) {
                Preconditions.deleteFile(path);
            }
        }
    }

    /**
     * 清除应用程序缓存
     */
    public void clearOtherAppCaches() {
        // Uses the application-wide context, so it can run on the worker thread without an
        // Activity.
        Context appContext = MyApplication.context;
        try {
            File appCache = appContext.getExternalCacheDir();
            // Without an external cache dir there is no path to rewrite, so both the folder sweep
            // and the free-storage request are skipped.
            if (appCache == null) {
                return;
            }

            PackageManager pm = appContext.getPackageManager();

            List<ApplicationInfo> pkgList = pm.getInstalledApplications(256);

            for (ApplicationInfo app : pkgList) {
                // Builds another package's cache path by swapping this app's package name for
                // theirs in its own path. For example, /sd/Android/data/pkg.self/cache with
                // pkg.other gives /sd/Android/data/pkg.other/cache. replace swaps every
                // occurrence. For this app's own entry the path is unchanged, so its own external
                // cache is deleted as well.
                String pkgName = appCache.getAbsolutePath().replace(
                        appContext.getPackageName(), app.packageName);
                File pkCache = new File(pkgName);
                // Only existing directories are deleted. Missing paths and plain files are left
                // alone.
                if (pkCache.exists() && pkCache.isDirectory()) {
                    Preconditions.deleteFile(pkCache);
                }
            }

            // freeStorageAndNotify is not public API, so it is looked up by reflection.
            // Long.MAX_VALUE requests as much space as possible, and the observer ignores the
            // outcome.
            try {
                // 通过反射调用隐藏接口，请求系统释放缓存空间
                pm.getClass().getMethod("freeStorageAndNotify", Long.TYPE,
                        IPackageDataObserver.class).invoke(
                        pm, Long.MAX_VALUE, new IPackageDataObserver.Stub() {

                            @Override
                            public void onRemoveCompleted(
                                    String packageName,
                                    boolean succeeded) {
                            }
                        });
            } catch (NoSuchMethodException e) {
                // If the method is absent, or the call fails inside (reported as
                // InvocationTargetException), the failure is only logged. The folder sweep above
                // has already run by then.
                ExceptionLogger.log(e);
            } catch (IllegalAccessException e) {
                ExceptionLogger.log(e);
            } catch (InvocationTargetException e) {
                ExceptionLogger.log(e);
            }

        } catch (Exception e) {
            // Any other failure, such as one from getInstalledApplications, is logged and ends the
            // method. Folders deleted before it stay deleted.
            ExceptionLogger.log(e);
        }
    }
}
