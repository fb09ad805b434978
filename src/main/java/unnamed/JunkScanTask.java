/*
 * Finds per-app cache junk on a background thread and streams each app's findings to the scan
 * screen. doInBackground lists installed packages with their labels and wraps each one in a
 * ScanItem keyed by an MD5 of the package name. It then looks up cache paths for each package in
 * the appcache table, sizes them on disk, and publishes one CacheRoute per app whose total is
 * positive. When scanContext.root is set, a second pass sizes Android/data paths from the mapped
 * CacheFile nodes instead. onProgressUpdate drops duplicate paths before forwarding each route,
 * and onPostExecute tells the activity that the cache scan is done.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;

import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity.ScanCallbackImpl;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class JunkScanTask extends AsyncTask<Object, CacheRoute, Boolean>{
	/**
	 * Static maps keyed by package name. Every task run fills them, so entries accumulate across
	 * instances.
	 */
	public static HashMap<String, String> APP_LABELS = new HashMap();
    public static HashMap<String, String> packageNames = new HashMap();
    public Context context;
    public JunkScanCallback callback;
    private ArrayList<PackageEntry> packageEntries = new ArrayList();
    private DirectoryLister directoryLister = new DirectoryLister();
    public ScanContext scanContext;
	public JunkScanTask(final Context context, final ScanContext scanContext,
			final JunkScanCallback callback) {
		this.context = context;
		this.callback = callback;
		this.scanContext = scanContext;

	}
	@Override
	public final Boolean doInBackground(Object... params) {
		final PackageManager pm = context.getPackageManager();
		final List<PackageInfo> pkgs = pm.getInstalledPackages(64);
        for (final PackageInfo pkgInfo : pkgs) {
            final PackageEntry packageEntry = new PackageEntry();
            packageEntry.type = 0;
            packageEntry.packageName = pkgInfo.packageName;
            try {
                    // The label falls back to the package name when the application info is null
                    // or the package disappeared between listing and lookup.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(packageEntry.packageName, 0);
                    if (applicationInfo != null) {
                            packageEntry.label = String.valueOf(pm.getApplicationLabel(applicationInfo));
                    } else {
                            packageEntry.label = pkgInfo.packageName;
                    }
            } catch (PackageManager.NameNotFoundException e2) {
                    packageEntry.label = pkgInfo.packageName;
            }
            this.packageEntries.add(packageEntry);
            // Unlike packageEntry.label, this label comes from the PackageInfo's own
            // applicationInfo and has no fallback.
            APP_LABELS.put(packageEntry.packageName, pm.getApplicationLabel(pkgInfo.applicationInfo).toString());
            // Maps each package name to itself.
            packageNames.put(packageEntry.packageName, pkgInfo.packageName);
        }
        ArrayList<ScanItem> scans = null;
        if (this.packageEntries.size() > 0 && !this.packageEntries.isEmpty()) {
            scans = new ArrayList<>(this.packageEntries.size());
            MessageDigest digest = null;
            try {
                    digest = MessageDigest.getInstance("MD5");
            } catch (Exception e2) {
            }
            Iterator entryIterator = this.packageEntries.iterator();
            while (entryIterator.hasNext()) {
                    PackageEntry packageEntry2 = (PackageEntry) entryIterator.next();
                    ScanItem scan = new ScanItem();
                    scan.packageEntry = packageEntry2;
                    scan.language = "en";
                    scan.options = new ScanOptions();
                    ItemKey key = new ItemKey();
                    // Hashes the package name bytes in the platform default charset. One digest
                    // object is reused for every entry.
                    digest.update(packageEntry2.packageName.getBytes());
                    byte[] md5 = digest.digest();
                    digest.reset();
                    key.hexDigest = HexEncoder.toHex(md5);
                    // id is built from the first 8 bytes of the digest, big-endian
                    key.id = 0;
                    if (md5 != null && md5.length == 16) {
                            for (int i = 0; i < 8; i++) {
                                    // Masking with 255 stops sign extension, so a byte of -1 adds
                                    // 0xFF rather than all ones. Bytes 01 02 03 04 05 06 07 08
                                    // give an id of 0x0102030405060708. A digest of any other
                                    // length leaves id at 0.
                                    key.id = (long) ((key.id << 8) | (md5[i] & 255));
                            }
                    }
                    scan.key = key;
                    scans.add(scan);
            }
        }
        Iterator scanIterator = scans.iterator();
        while (scanIterator.hasNext()) {
            ScanItem scanItem = (ScanItem) scanIterator.next();
            CacheRoute route = new CacheRoute();
            String pkg = scanItem.packageEntry.packageName;
            String pkgLabel = scanItem.packageEntry.label;
            // The lookup key is the sanitized package name passed through buildCacheKey. The
            // stored paths embed this key where the real package name belongs.
            String sanitizedPkg = AppUtils.buildCacheKey(AppUtils.sanitizePackage(pkg));
            List<String> list = queryAppCachePaths(sanitizedPkg);
            if (list != null && !list.isEmpty()) {
                Iterator pathIterator = list.iterator();
                long totalSize = 0;
                while (true) {
                    if (!pathIterator.hasNext()) {
                        break;
                    }
                    // Puts the real package name back into the stored path before it is sized on
                    // disk.
                    String p = ((String) pathIterator.next()).replace(sanitizedPkg, pkg);
                    route.packageName = pkg;
                    route.label = pkgLabel;
                    CacheRouteItem cacheRouteItem = new CacheRouteItem();
                    cacheRouteItem.path = p;
                    File file = new File(p);
                    long folderSize3 = AppUtils.computeFileSize(this.context, file);
                    // Paths with no measurable size are left out of the route entirely.
                    if (folderSize3 > 0) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Junk clean path ").append(p).append(" size:").append(folderSize3);
                        // The Android folder at the storage root is never counted, whether or not
                        // it has a trailing slash and in any letter case.
                        if (p.equalsIgnoreCase("/storage/emulated/0/android") || p.equalsIgnoreCase("/storage/emulated/0/android/")) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("Skip Junk clean path ").append(p).append(" size:").append(folderSize3);
                        } else {
                            totalSize += folderSize3;
                            cacheRouteItem.size = folderSize3;
                            route.items.add(cacheRouteItem);
                        }
                    }
                }
                // A route is published only when something was found, so packageName and label,
                // which are set inside the loop, are filled on every published route.
                if (totalSize > 0) {
                    route.size = totalSize;
                    publishProgress(route);
                }
            }
        }
        if (this.scanContext.root != null) {
            CacheNode[] children = this.scanContext.root.getChildren();
            int length = children.length;
            // map each app data directory to the package name taken from its URI
            for (int i2 = 0; i2 < length; i2++) {
                CacheFile node = (CacheFile) children[i2];
                if (node.file.isDirectory()) {
                    // For a URI string ending in Android%2Fdata%2Fcom.example%2Fcache, the last
                    // split part is com.example%2Fcache, and its first %2F piece, com.example,
                    // becomes the key. A string without the marker is kept whole before it is
                    // split on %2F.
                    String[] parts = Uri.fromFile(node.file).toString().split("Android%2Fdata%2F");
                    this.scanContext.cacheByPackage.put(parts[parts.length - 1].split("%2F")[0], node);
                }
            }
            Iterator scanIterator2 = scans.iterator();
            while (scanIterator2.hasNext()) {
                ScanItem scanItem2 = (ScanItem) scanIterator2.next();
                CacheRoute route2 = new CacheRoute();
                String pkg2 = scanItem2.packageEntry.packageName;
                String pkgLabel2 = scanItem2.packageEntry.label;
                String sanitizedPkg2 = AppUtils.buildCacheKey(AppUtils.sanitizePackage(pkg2));
                List<String> list2 = queryAppCachePaths(sanitizedPkg2);
                // This pass queries the database again for the same package, opening and closing
                // it a second time.
                if (list2 != null && !list2.isEmpty()) {
                    ScanContext scanContext2 = this.scanContext;
                    CacheNode cacheNode = scanContext2.cacheByPackage.get(pkg2);
                    // nodes is reset to this package's directory only when a directory was mapped
                    // for it.
                    if (cacheNode != null) {
                        scanContext2.nodes.clear();
                        scanContext2.addNode(cacheNode);
                    }
                    long totalSize2 = 0;
                    if (this.scanContext.nodes.size() > 0) {
                        Iterator pathIterator2 = list2.iterator();
                        while (true) {
                            if (!pathIterator2.hasNext()) {
                                break;
                            }
                            String p2 = ((String) pathIterator2.next()).replace(sanitizedPkg2, pkg2);
                            route2.packageName = pkg2;
                            route2.label = pkgLabel2;
                            CacheRouteItem cacheRouteItem2 = new CacheRouteItem();
                            cacheRouteItem2.path = p2;
                            // Only paths under this package's Android/data folder are sized in
                            // this pass.
                            if (p2.contains("Android/data/" + pkg2)) {
                                // With pkg2 com.a and path
                                // /storage/emulated/0/Android/data/com.a/cache, the split yields a
                                // prefix and /cache, giving the suffix com.a/cache. pkg2 is read
                                // as a regular expression here, so each dot matches any character.
                                String suffix2 = pkg2 + p2.split(pkg2, -1)[1];
                                long folderSize2 = 0;
                                Iterator nodeIterator = this.scanContext.nodes.iterator();
                                while (nodeIterator.hasNext()) {
                                    CacheFile cacheFile = (CacheFile) nodeIterator.next();
                                    // Node URIs have %2F turned back into slashes so they can
                                    // match the slash-separated suffix. Each matching node adds
                                    // its File.length().
                                    if (Uri.fromFile(cacheFile.file).toString().replace("%2F", "/").contains(suffix2)) {
                                        folderSize2 += cacheFile.file.length();
                                    }
                                }
                                StringBuilder sb3 = new StringBuilder();
                                sb3.append("Junk clean path ").append(p2).append(" size:").append(folderSize2);
                                if (folderSize2 > 0) {
                                    totalSize2 += folderSize2;
                                    cacheRouteItem2.size = folderSize2;
                                    route2.items.add(cacheRouteItem2);
                                }
                            }
                        }
                    }
                    if (totalSize2 > 0) {
                        route2.size = totalSize2;
                        publishProgress(route2);
                    }
                }
            }
        }
        // The result is always true. Database problems are reported only through onScanError.
        return true;
	}
	@Override
	public final void onPostExecute(Boolean aBoolean) {
		super.onPostExecute(aBoolean);
		if (callback != null) {
			// The callback must be a ScanCallbackImpl, or this cast throws.
			ScanCallbackImpl scanCallbackImpl = (ScanCallbackImpl) callback;
			// The cache scan is marked done before tryFinishScan runs, so that call sees this
			// phase as finished.
			JunkScanSDKActivity.markCacheScanDone(scanCallbackImpl.activity);
			scanCallbackImpl.activity.tryFinishScan();
		}
	}
	@Override
    public final void onProgressUpdate(CacheRoute... values) {
        super.onProgressUpdate(values);
        // Only the first route is handled, and publishProgress here always passes exactly one.
        CacheRoute route = values[0];
        ArrayList<CacheRouteItem> items = route.items;
        ArrayList<Integer> removeIndexes = new ArrayList<>();
        // For paths [a, b, a, a], i=0 marks indexes 3 and 2 and subtracts their sizes. Later
        // passes skip indexes already marked, so no size is subtracted twice. Removing 3 and then
        // 2 leaves [a, b].
        for (int i = 0; i < items.size() - 1; i++) {
            String p = items.get(i).path;
            for (int j = items.size() - 1; j > i; j--) {
                if (items.get(j).path.equals(p) && !removeIndexes.contains(j)) {
                    route.size -= items.get(j).size;
                    removeIndexes.add(j);
                }
            }
        }
        // Indexes are removed from highest to lowest, so each removal leaves the lower pending
        // indexes in place.
        Collections.sort(removeIndexes, Collections.reverseOrder());
        for (int i2 = 0; i2 < removeIndexes.size(); i2++) {
            // The int cast selects remove by index rather than remove by object.
            items.remove((int) removeIndexes.get(i2));
        }
        if (callback != null) {
            ((ScanCallbackImpl) callback).onCacheRoute(values[0]);
        }
    }
	/**
	 * Returns the path column of every appcache row for the key, or an empty list when there are
	 * none. It returns null only when the database cannot be opened, after reporting error 11. If
	 * the query fails, it returns the paths read so far. Callers treat null and empty alike. The
	 * database is opened and closed on every call.
	 */
	public final List<String> queryAppCachePaths(String pkg) {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = DbHelper.open("e");
        if (db == null) {
            ((ScanCallbackImpl) callback).onScanError(11, null);
            return null;
        }
        String SQL = "select * from appcache where package = ?";
        // Concatenating an empty string turns a null key into the text "null".
        Cursor cursor = db.rawQuery(SQL, new String[]{pkg + ""});
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    list.add(cursor.getString(cursor.getColumnIndex("path")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((ScanCallbackImpl) callback).onScanError(11, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor and database are closed even when reading throws.
            db.close();
        }
        return list;
    }
}
