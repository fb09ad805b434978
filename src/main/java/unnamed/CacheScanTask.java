/*
 * Runs a background junk scan over a list of package names. Each package is hashed into a numeric
 * key and matched against database "c" in three steps: package key to junk ids, junk ids to
 * directory rules, and directory ids to hashed directory names. These are matched with hashed
 * names listed under a storage root to find real paths and sizes. Groups with found items get
 * localized labels and are published one by one. Groups with no match are then checked under
 * Android/data for tmp, temp, log and cache entries. The database field is shared with queryText
 * and must stay open until scanCacheDirs finishes; the listener must be a
 * SocialActivity.SocialActivityListener, because progress and completion cast it to that type.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorlebex.antivirus.storage.activity.SocialActivity;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * A task that performs the cache scan
 */
public final class CacheScanTask extends AsyncTask<Void, JunkGroup, Boolean> {
    /**
     * When true, the catch blocks that test it neither print the exception nor report it through
     * listener.onScanError.
     */
    public boolean quiet;
    /**
     * Opened in doInBackground and read by queryText through this field, not through a parameter.
     * It is closed at the end of doInBackground, and onPostExecute closes it again only if it is
     * still open.
     */
    public SQLiteDatabase database;
    /**
     * Each entry is hashed into a group key and also stored as the group's packageName, which
     * scanCacheDirs uses as a folder under Android/data. The constructor replaces this initial
     * list with the caller's list.
     */
    public ArrayList<String> paths = new ArrayList<String>();

    /**
     * Cast to SocialActivity.SocialActivityListener in onProgressUpdate and onPostExecute, so any
     * other implementation makes those callbacks throw ClassCastException.
     */
    public ScanListener listener;

    /**
     * The caller's list reference is stored as it is, so later changes to that list are seen by
     * the scan.
     */
    public CacheScanTask(ScanListener Listener, ArrayList<String> paths_) {
        listener = Listener;
        paths = paths_;
    }

    /**
     * Falls back to "en" when AppContext.context is null or the locale has no language. Otherwise
     * it joins language, "-" and country through StringUtils.concatAll, or uses the language alone
     * when there is no country; for example "pt" and "BR" give "pt-BR".
     */
    public static String currentLanguage() {
        String lName = "en";
        Context context = AppContext.context;
        if (context != null) {
            Locale lacle = context.getResources().getConfiguration().locale;
            String language = lacle.getLanguage();
            String contry = lacle.getCountry();
            if (!TextUtils.isEmpty(language)) {
                lName = !TextUtils.isEmpty(contry) ? StringUtils.concatAll(language, "-", contry) : language;
            }
        }

        return lName;
    }

    /**
     * Returns false when no groups were built, the database cannot be opened, or no package row
     * carries an id list. In those early returns fillLabels and scanCacheDirs never run. Otherwise
     * it runs every stage and returns true, even if some stages failed inside their own catch
     * blocks.
     */
    @Override
    public final Boolean doInBackground(Void... Para) {
        ArrayList<JunkGroup> groups = new ArrayList<JunkGroup>();
        // A single digest is reused for every path. The reset after each name keeps one hash from
        // leaking into the next, and it also runs when digesting threw.
        MessageDigest digest = SerializingUtils.createDigest();
        try {
            String name = null;
            long lName;
            // Without a context no group is built, so groups stays empty and the method returns
            // false below.
            if (AppContext.context != null) {
                for (int i = 0; i < paths.size(); i++) {
                    JunkGroup group = new JunkGroup();
                    StringBuilder builder = new StringBuilder();
                    name = paths.get(i);
                    lName = 0;
                    if (name != null) {
                        try {
                            // getBytes uses the platform default charset, so the key depends on
                            // that encoding for non-ASCII names.
                            digest.update(name.getBytes());
                            byte[] bytes = digest.digest();
                            // Only a 16-byte digest yields a key; any other length, or an
                            // exception, leaves lName at 0 and the key "0".
                            if (bytes != null && bytes.length == 16) {
                                // the first 8 bytes of the digest, big-endian
                                for (int j = 0; j < 8; j++) {
                                    // The mask stops sign extension of each byte. For example,
                                    // bytes 01 02 03 04 05 06 07 08 give 0x0102030405060708, and a
                                    // first byte of 0x80 or more makes the long, and so its
                                    // decimal text, negative.
                                    lName = (lName << 8) | (bytes[j] & 0xFF);
                                }
                            }
                        } catch (Exception Exception) {
                            lName = 0;
                        }
                    }
                    digest.reset();
                    // The key is the signed decimal text of lName and is compared as text with
                    // column b of table b below.
                    group.hashKey = builder.append(lName).toString();
                    group.packageName = paths.get(i);
                    groups.add(group);
                }
            }
        } catch (Exception Exception) {
            if (!quiet) {
                Exception.printStackTrace();
            }
        }

        if (groups.size() == 0) {
            return false;
        }

        // A null result aborts the scan with false; groups are not published in that case.
        database = DbHelper.open("c");
        if (database == null) {
            return false;
        }

        // Groups that end up here are not resolved from the database rules; scanCacheDirs looks
        // for them on disk instead.
        ArrayList<JunkGroup> residualGroups = new ArrayList<JunkGroup>();
        ArrayList<JunkGroup> deletedGoups = new ArrayList<JunkGroup>();
        /*
         * look up the junk entry ids known for each package
         */
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = groups.get(i);
            Cursor cursor = null;
            try {
                String sql = "select b.a,b.c from b where b.b = ? ";
                cursor = database.rawQuery(sql, new String[]{String.valueOf(group.hashKey)});
                while (cursor.moveToNext()) {
                    // Each matching row is handled on its own. A first column of 0 or -1 sends the
                    // group to the residual list. Any other value takes column c as a
                    // comma-separated id list, and its ids are added to childIds. A package with
                    // several rows can be added to a list more than once, and idList keeps only
                    // the last row's text.
                    if (cursor.getInt(0) == 0 || cursor.getInt(0) == -1) {
                        residualGroups.add(group);
                    } else {
                        String[] split = cursor.getString(1).split(",");
                        if (split.length > 0) {
                            Collections.addAll(group.childIds, split);
                            // The raw comma list is spliced as is into the in (...) clause of the
                            // item query below.
                            group.idList = cursor.getString(1);
                            deletedGoups.add(group);
                        }
                    }
                }
            } catch (Exception Exception) {
                if (!quiet) {
                    listener.onScanError(11, Exception);
                    Exception.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Returning here leaves the database open; onPostExecute closes it.
        if (deletedGoups.size() == 0) {
            return false;
        }

        /*
         * 1. query the junk items of each group
         * 2. collect all directory ids
         * 3. query the hashes of those directories
         */
        HashMap<String, String> ids = new HashMap<String, String>();
        // Holds the groups whose item query produced at least one item; it replaces deletedGoups
        // once the loop ends.
        ArrayList<JunkGroup> googleCacheGroups = new ArrayList<JunkGroup>();
        for (int i = 0; i < deletedGoups.size(); i++) {
            JunkGroup group = deletedGoups.get(i);
            ArrayList<JunkItem> items = new ArrayList<JunkItem>();
            Cursor cursor = null;
            try {
                // Column order read below: 0 e.e, 1 e.c, 2 e.g as the label node, 3 c.b as the
                // directory rule, 4 e.f, 5 e.b as the item type, and 6 e.d, where 2 marks the item
                // recommended.
                String sql = "select e.e,e.c,e.g,c.b,e.f,e.b,e.d from e inner join c on e.c = c.a " +
                        "where e.a in (" + group.idList + ")";
                cursor = database.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    JunkItem item = new JunkItem();
                    int type = cursor.getInt(6);
                    item.recommended = type == 2;
                    String lString = cursor.getString(1);
                    item.labelNode = cursor.getString(2);
                    int lType = cursor.getInt(4);
                    item.type = cursor.getInt(5);
                    int lMalId = cursor.getInt(0);
                    String lData = cursor.getString(3);
                    // A rule containing "//" has the id part before it and a pattern after it.
                    // Only an exact two-way split is kept: "12+34//x" becomes ids "12+34" with
                    // pattern "x". Both "a//b//c" and "a//" are dropped, because split gives three
                    // parts or, with its trailing empty part removed, one part.
                    if (lData.contains("//")) {
                        String[] parts = lData.split("//");
                        if (parts.length == 2) {
                            parseIds(ids, item, parts[0]);
                            item.setPatternMode(true);
                            item.pattern = parts[1];
                            items.add(item);
                        }
                    } else {
                        parseIds(ids, item, lData);
                        item.setPatternMode(false);
                        items.add(item);
                    }
                }
            } catch (Exception Exception) {
                if (!quiet) {
                    listener.onScanError(11, Exception);
                    Exception.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // A group whose query failed or returned no usable rows is moved to the residual list
            // so it still gets a disk scan.
            if (items.size() != 0) {
                group.setItems(items);
                googleCacheGroups.add(group);
            } else {
                residualGroups.add(group);
            }
        }
        deletedGoups = googleCacheGroups;

        // Builds an in-list from the collected ids. For keys "12" and "34" the builder holds
        // "(12,34," and the replace below removes the trailing comma, giving "(12,34)".
        StringBuilder builder = new StringBuilder("(");
        Set<String> keys = ids.keySet();
        for (String key : keys) {
            builder.append(key).append(",");
        }
        builder.replace(builder.length() - 1, builder.length(), "");
        String inString = builder.append(")").toString();
        String sql = "select a,lower(hex(b)) from d where a in " + inString;

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                // Fills each id with the lowercase hex of its blob. Ids with no row in d keep
                // their null value, so items that use them find nothing in the name map.
                ids.put(cursor.getInt(0) + "", cursor.getString(1));
            }
        } catch (Exception Exception) {
            if (!quiet) {
                listener.onScanError(11, Exception);
                Exception.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        /*
         * map the hashes of the directories on storage to their paths
         */
        MessageDigest digest2 = SerializingUtils.createDigest();
        HashMap<String, String> map = new HashMap<String, String>();
        // This local list hides the paths field for the rest of the method.
        ArrayList<String> paths = SerializingUtils.storageRoots();
        for (int i = 0; i < paths.size(); i++) {
            try {
                String storage = paths.get(i);
                // A root with no entry or no listing is skipped. An exception on one root is
                // printed whatever quiet is, and the loop moves on to the next root.
                FileInfo.FileInfoEntry entry = FileInfoReader.read(storage);
                if (entry == null) {
                    continue;
                }
                FileInfo.FileListing fileListing = entry.getListing();
                if (fileListing == null) {
                    entry.close();
                    continue;
                }
                int count = fileListing.getCount();
                for (int j = 0; j < count; j++) {
                    map.put(SerializingUtils.hash(digest2, fileListing.getName(j)), storage + "/" + fileListing.getName(j));
                }
                // The loop stops at the first root whose listing has entries, so names from only
                // one root end up in the map.
                if (count != 0) {
                    break;
                }
            } catch (Exception Exception) {
                Exception.printStackTrace();
            }
        }

        /*
         * check file if exist, and compute file size
         */
        ArrayList<JunkGroup> labelGroup = new ArrayList<JunkGroup>();
        try {
            for (int i = 0; i < deletedGoups.size(); i++) {
                long lSize = 0;
                ArrayList<JunkItem> item = deletedGoups.get(i).items;
                ArrayList<JunkItem> real = new ArrayList<JunkItem>();
                for (int j = 0; j < item.size(); j++) {
                    boolean folder = false;
                    JunkItem junkItem = item.get(j);
                    String tName3 = null;
                    String lString2 = null;
                    File file = null;
                    // Resolves each item in up to three levels: its directory key gives a hash,
                    // the hash gives a path from the name map, then an optional sub-directory id
                    // is looked up among that directory's hashed children, and an optional
                    // relative path is appended. An item whose key, hash or child is not found is
                    // left out of real.
                    if (!TextUtils.isEmpty(junkItem.getDirKey())) {
                        tName3 = ids.get(junkItem.getDirKey());
                        if (map.containsKey(tName3)) {
                            // With a sub-directory id, hashChildren maps the hashes of the
                            // children of the matched directory to their paths, and the child is
                            // looked up by the sub-directory's hash.
                            if (!TextUtils.isEmpty(junkItem.subDirId)) {
                                HashMap<String, String> downloadData = SerializingUtils.hashChildren(map.get(tName3));
                                if (downloadData.containsKey(ids.get(junkItem.subDirId))) {
                                    if (!TextUtils.isEmpty(junkItem.getRelativePath())) {
                                        // a failure here only skips this item
                                        try {
                                            // Any failure in this block drops only the current
                                            // item, and it is reported as error 10 unless quiet.
                                            lString2 = downloadData.get(ids.get(junkItem.subDirId)) + "/" + junkItem.getRelativePath();
                                            folder = junkItem.patternMode;
                                            // Pattern items are kept only when computeSize returns
                                            // true; their size field is then added to the group
                                            // total.
                                            if (folder) {
                                                boolean download = SerializingUtils.computeSize(junkItem, lString2);
                                                if (download) {
                                                    lSize += junkItem.size;
                                                    real.add(junkItem);
                                                }
                                            } else {
                                                file = new File(lString2);
                                                // Only this branch checks that the path exists; the
                                                // two branches below build the File and measure it
                                                // without that check.
                                                if (file.exists()) {
                                                    int bType = junkItem.type;
                                                    // Types 1, 2, 5 and 6 are measured with folderSize
                                                    // and all other types with file.length(). A zero
                                                    // folder size still keeps the item, with size 0 only
                                                    // if the folder lists children.
                                                    if (bType == 1 || bType == 2 || bType == 5 || bType == 6) {
                                                        long lDownload = SerializingUtils.folderSize(file);
                                                        if (lDownload != 0) {
                                                            junkItem.path = lString2;
                                                            junkItem.size = lDownload;
                                                            lSize += lDownload;
                                                            real.add(junkItem);
                                                        } else {
                                                            if (file.list().length > 0) {
                                                                junkItem.size = lDownload;
                                                                lSize += lDownload;
                                                            }
                                                            junkItem.path = lString2;
                                                            real.add(junkItem);
                                                        }
                                                    } else {
                                                        junkItem.size = file.length();
                                                        junkItem.path = lString2;
                                                        lSize += file.length();
                                                        real.add(junkItem);
                                                    }
                                                }
                                            }
                                        } catch (Exception Exception) {
                                            if (!quiet) {
                                                listener.onScanError(10, Exception);
                                                Exception.printStackTrace();
                                            }
                                        }
                                    } else {
                                        lString2 = downloadData.get(ids.get(junkItem.subDirId));
                                        folder = junkItem.patternMode;
                                        if (folder) {
                                            boolean download = SerializingUtils.computeSize(junkItem, lString2);
                                            if (download) {
                                                lSize += junkItem.size;
                                                real.add(junkItem);
                                            }
                                        } else {
                                            file = new File(lString2);
                                            int bType = junkItem.type;
                                            if (bType == 1 || bType == 2 || bType == 5 || bType == 6) {
                                                long lDownload = SerializingUtils.folderSize(file);
                                                if (lDownload != 0) {
                                                    junkItem.size = lDownload;
                                                    junkItem.path = lString2;
                                                    lSize += lDownload;
                                                    real.add(junkItem);
                                                } else {
                                                    // A failure here, such as file.list() returning
                                                    // null, is not caught per item: it reaches the outer
                                                    // catch, which ends the loop and skips all remaining
                                                    // groups.
                                                    if (file.list().length > 0) {
                                                        junkItem.size = lDownload;
                                                        lSize += lDownload;
                                                    }
                                                    junkItem.path = lString2;
                                                    real.add(junkItem);
                                                }
                                            } else {
                                                junkItem.size = file.length();
                                                junkItem.path = lString2;
                                                lSize += file.length();
                                                real.add(junkItem);
                                            }
                                        }
                                    }
                                }
                            } else {
                                folder = junkItem.patternMode;
                                if (folder) {
                                    boolean download = SerializingUtils.computeSize(junkItem, map.get(tName3));
                                    if (download) {
                                        lSize += junkItem.size;
                                        real.add(junkItem);
                                    }
                                } else {
                                    // The matched directory path is used directly as the item's
                                    // path when there is no sub-directory id.
                                    file = new File(map.get(tName3));
                                    int bType = junkItem.type;
                                    if (bType == 1 || bType == 2 || bType == 5 || bType == 6) {
                                        long lDownload = SerializingUtils.folderSize(file);
                                        if (lDownload != 0) {
                                            junkItem.size = lDownload;
                                            lSize += lDownload;
                                            junkItem.path = map.get(tName3);
                                            real.add(junkItem);
                                        } else {
                                            if (file.list().length > 0) {
                                                junkItem.size = lDownload;
                                                lSize += lDownload;
                                            }
                                            junkItem.path = map.get(tName3);
                                            real.add(junkItem);
                                        }
                                    } else {
                                        junkItem.size = file.length();
                                        junkItem.path = map.get(tName3);
                                        lSize += junkItem.size;
                                        real.add(junkItem);
                                    }
                                }
                            }
                        }
                    }
                }

                // A group with resolved items gets that list and its summed size. A group with
                // none is emptied and handed to scanCacheDirs as residual.
                if (real.size() != 0) {
                    deletedGoups.get(i).setItems(real);
                    deletedGoups.get(i).totalSize = lSize;
                    labelGroup.add(deletedGoups.get(i));
                } else {
                    deletedGoups.get(i).items.clear();
                    residualGroups.add(deletedGoups.get(i));
                }
            }
        } catch (Exception Exception) {
            if (!quiet) {
                listener.onScanError(10, Exception);
                Exception.printStackTrace();
            }
        }

        // Order matters: labels are read and groups published before the residual disk scan, and
        // the database is closed only after scanCacheDirs, whose queryText calls still use it.
        fillLabels(labelGroup, database);
        scanCacheDirs(residualGroups);
        if (database != null && database.isOpen()) {
            database.close();
        }
        return true;
    }

    /**
     * Splits a rule on "+": the first part becomes dirId and the second subDirId, and both are
     * registered in ids with a null hash for the later lookup. A third part becomes subPath. With
     * more than three parts, all parts from the third on are joined without the "+", so
     * "12+34+a+b" gives dirId 12, subDirId 34 and subPath "ab".
     */
    public final void parseIds(HashMap<String, String> ids, JunkItem item, String lData) {
        try {
            String[] parts = lData.split("\\+");
            if (parts.length > 0) {
                item.dirId = parts[0];
                ids.put(parts[0], null);
            }
            if (parts.length > 1) {
                item.subDirId = parts[1];
                ids.put(parts[1], null);
            }
            if (parts.length > 2) {
                item.subPath = parts[2];
            }

            if (parts.length > 3) {
                String lpid = "";
                for (int k = 2; k < parts.length; k++) {
                    lpid += parts[k];
                }
                item.subPath = lpid;
            }
        } catch (Exception Exception) {
            if (!quiet) {
                Exception.printStackTrace();
            }
        }
    }

    /**
     * Fills textual data to the cache items
     */
    public final void fillLabels(ArrayList<JunkGroup> Items, SQLiteDatabase Database) {
        // An exception from any group, such as Integer.valueOf on a non-numeric id, reaches the
        // outer catch and stops labeling and publishing for all remaining groups.
        try {
            // localized data
            String lan = SerializingUtils.toLanguageCode(currentLanguage());
            for (JunkGroup group : Items) {
                for (JunkItem item : group.items) {
                    String[] locale;
                    // The codes are tried in order and the first one found in the node wins, so
                    // "tw" falls back to "cn" and other languages fall back to "en".
                    if (lan.equalsIgnoreCase("en")) {
                        locale = new String[]{"en"};
                    } else if (lan.equalsIgnoreCase("tw")) {
                        locale = new String[]{"tw", "cn"};
                    } else {
                        locale = new String[]{lan, "en"};
                    }

                    // The label node is either a full language table or an id of a row in table e;
                    // findLocalizedId handles both.
                    String[] localizedIds = findLocalizedId(Database, item.labelNode, locale);
                    String label_ids = localizedIds != null ? localizedIds[0] : null;
                    // Only the first value of the pair is used as the label id, and only a
                    // trimmed, positive number leads to the query. A row with a null or missing
                    // text sets the label to an empty string.
                    if (!TextUtils.isEmpty(label_ids) && Integer.valueOf(label_ids.trim()) > 0) {
                        Cursor cursor = null;
                        try {
                            String sql = "select b from a where a = ? ";
                            String[] para = new String[]{label_ids};
                            cursor = Database.rawQuery(sql, para);
                            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                                item.label = cursor.getString(0);
                            } else {
                                item.label = "";
                            }
                        } catch (Exception Exception) {
                            if (!quiet) {
                                listener.onScanError(11, Exception);
                                Exception.printStackTrace();
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                // Every group in the list is published, even one whose items got no label, with a
                // 50 ms pause before each.
                Thread.sleep(50);
                publishProgress(group);
            }
        } catch (Exception Exception) {
            if (!quiet) {
                listener.onScanError(11, Exception);
                Exception.printStackTrace();
            }
        }
    }

    /**
     * Adds the temp, log and cache files found in each package's Android/data folder
     */
    public final void scanCacheDirs(ArrayList<JunkGroup> Groups) {
        // localized data
        String[] lang = null;
        // Holds three label texts in the order cache files, temp files, log files; they are used
        // as item labels below.
        String[] labels = null;
        // Called only after fillLabels, so the database field is still open for the queryText
        // calls below.
        String lan = SerializingUtils.toLanguageCode(currentLanguage());
        try {
            if (lan.equalsIgnoreCase("en")) {
                lang = new String[]{"en"};
            } else if (lan.equalsIgnoreCase("tw")) {
                lang = new String[]{"tw", "cn"};
            } else {
                lang = new String[]{lan, "en"};
            }
        } catch (Exception Exception) {
            if (!quiet) {
                Exception.printStackTrace();
            }
        }

        if (lang != null) {
            labels = new String[3];
            try {
                // label ids per language: cache files, temp files, log files
                labels[0] = queryText("ru:2,772|fr:1,1609|en:1,777|nl:1,772|cn:3,4464|pt:1,772|hr:47,772|sr:48,772|de:1,772|ko:4,772|it:1,772|tr:49,772|sk:1,772|ar:62,772|uk:51,772|in:52,772|cs:50,772|ja:57,2063|es:5,772", lang);
                labels[1] = queryText("ru:160,1211|en:152,1211|cn:60,4391", lang);
                labels[2] = queryText("ru:100,1001|en:3361,1001|cn:26,4462|es:2683,1001|pt:3097,1001", lang);
            } catch (Exception Exception) {
                if (!quiet) {
                    listener.onScanError(10, Exception);
                    Exception.printStackTrace();
                }
                // After a failed lookup no labels are kept for this scan.
                labels = null;
            }
        }

        ArrayList<String> root = SerializingUtils.storageRoots();
        for (String path : root) {
            // Each storage root with an Android/data folder is scanned for every residual group,
            // so one group can be published once for each root where entries are found.
            if (new File(StringUtils.concatAll(path, "/Android/data/")).exists()) {
                String android = StringUtils.concatAll(path, "/Android/data/");
                for (JunkGroup group : Groups) {
                    boolean gotFiles = false;
                    // Passes the Android/data path, the group's packageName and "/" to StringUtils
                    // to build the package folder path.
                    String toString = StringUtils.finishString(StringUtils.newBuilder(android), group.packageName, "/");
                    File file = new File(toString);
                    if (file.exists()) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null && listFiles.length > 0) {
                            for (int k = 0; k < listFiles.length; k++) {
                                toString = listFiles[k].getName();
                                // Takes the text after the last "." in lower case; a name without
                                // a dot is used whole. "app.tmp" gives "tmp", and "templates"
                                // matches "temp". Tests run in the order tmp, temp, log, cache, so
                                // "catalog" counts as a log entry.
                                String lStr22 = toString.substring(toString.lastIndexOf(".") + 1, toString.length()).toLowerCase();
                                if (lStr22.contains("tmp")) {
                                    JunkItem item = new JunkItem();
                                    item.recommended = true;
                                    item.path = listFiles[k].getAbsolutePath();
                                    item.size = SerializingUtils.folderSize(file);
                                    item.label = labels[1];
                                    group.items.add(item);
                                    gotFiles = true;
                                } else if (lStr22.contains("temp")) {
                                    JunkItem item = new JunkItem();
                                    item.recommended = true;
                                    item.path = listFiles[k].getAbsolutePath();
                                    item.size = SerializingUtils.folderSize(file);
                                    item.label = labels[1];
                                    group.items.add(item);
                                    gotFiles = true;
                                } else if (lStr22.contains("log")) {
                                    JunkItem item = new JunkItem();
                                    item.recommended = true;
                                    item.path = listFiles[k].getAbsolutePath();
                                    item.size = SerializingUtils.folderSize(file);
                                    item.label = labels[2];
                                    group.items.add(item);
                                    gotFiles = true;
                                } else if (lStr22.contains("cache")) {
                                    {
                                        JunkItem item = new JunkItem();
                                        item.recommended = true;
                                        item.path = listFiles[k].getAbsolutePath();
                                        item.size = SerializingUtils.folderSize(file);
                                        item.label = labels[0];
                                        group.items.add(item);
                                        gotFiles = true;
                                    }
                                }
                            }
                        }
                    }

                    // A group is published only when this root added items to it, after a 50 ms
                    // pause.
                    if (gotFiles) {
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }

                        publishProgress(group);
                    }
                }
            }
        }
    }

    /**
     * Queries the cache database for textual descriptions
     */
    public final String queryText(String Node, String[] Locale) {
        // Returns "" when no pair is found, the id is empty or not positive, no row exists, or the
        // column is null. When findLocalizedId returns null, reading lLabel[0] throws inside the
        // try, which reports error 11 unless quiet and also yields "".
        String query = null;
        String[] lLabel = findLocalizedId(database, Node, Locale);
        Cursor cursor = null;
        try {
            String id = lLabel[0];
            // Only the first value of the pair is read, trimmed, and must be a positive number; a
            // non-numeric value throws and is handled by the catch below.
            if (!TextUtils.isEmpty(id) && Integer.valueOf(id.trim()) > 0) {
                String Sql = "select b from a where a = ? ";
                String[] Para = new String[]{id};
                cursor = database.rawQuery(Sql, Para);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    query = cursor.getString(0);
                } else {
                    query = "";
                }
            }
        } catch (Exception Exception) {
            if (!quiet) {
                listener.onScanError(11, Exception);
                Exception.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (query == null) {
            query = "";
        }
        return query;
    }


    /**
     * This method fetches ID of localized description.
     * A node without ':' is an id whose node string is looked up in the database first.
     */
    public final String[] findLocalizedId(SQLiteDatabase database, String node, String[] localizationCodes) {
        String[] mat = null;


        // Returns null, not an empty array, for missing codes or an empty node; callers must check
        // for null.
        if (null == localizationCodes || localizationCodes.length == 0) return mat;

        if (TextUtils.isEmpty(node))
            return mat;

        // If no row in table e matches the id, node keeps the id text and the search below most
        // likely finds no language code in it.
        if (!node.contains(":")) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select g from e where _id = ?;",
                        new String[]{node});
                if (cursor != null && cursor.moveToFirst()) {
                    node = cursor.getString(0);
                }
            } catch (Exception e) {
                if (!quiet) {
                    listener.onScanError(11, e);
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (TextUtils.isEmpty(node)) {
            return mat;
        }
        try {
            for (String locale : localizationCodes) {
                if (TextUtils.isEmpty(locale)) continue;

                //node = ru:2,772|fr:1,1609|en:1,777|nl:1,772|cn:3,4464|pt:1,772|hr:47,772 ..

                int fnd = node.indexOf(locale);       //looking for a substring "fr"
                if (fnd != -1) {
                    int colon = node.indexOf(':', fnd);      //finding next ":", after locale ID
                    if (colon != -1) {
                        // The pair starts just after the colon; in the example above it gives
                        // ["1", "1609"].
                        return parsePair(node, colon + 1, 2);      //below we parse pairs separated by comma
                    }
                }
            }

        } catch (Exception e) {
            if (!quiet) {
                e.printStackTrace();
            }
        }

        return mat;
    }

    /**
     * Reads up to two values separated by ',' from startIndex, stopping at '|'; empty values become "0".
     */
    public final String[] parsePair(String node, int startIndex, int pairLength) {
        // Returns a two-element array that may hold nulls. "1,1609|en:..." gives ["1","1609"],
        // ",5|" gives ["0","5"], and "7|" gives ["7", null] because the pipe ends the read after
        // the first value.
        String[] pair = new String[2];

        try {
            int strLength = node.length();
            int idx = 0;
            boolean arrayOver = false;
            StringBuilder numBuff = new StringBuilder(10);

            // The loop stops at the end of the text, after two values, or at the first pipe.
            for (int i = startIndex; (i < strLength) && (idx < 2) && !arrayOver; i++) {
                char c = node.charAt(i);
                if (c == ',' || c == '|') // separated shall be either local (comma) or node (pipe)
                {
                    if (numBuff.length() == 0) {
                        pair[idx++] = "0";
                    } else {
                        pair[idx++] = numBuff.toString();
                        numBuff.delete(0, numBuff.length());
                    }
                    if (c == '|') {
                        arrayOver = true;
                    }
                } else {
                    numBuff.append(c);
                }
            }

            // Handles text that ends without a pipe: for "3,4464" at the end of the node, the loop
            // stops with one value stored, and "4464" still in the buffer becomes the second
            // value.
            if (!arrayOver && (idx < 2)) {
                if (numBuff.length() == 0) {
                    pair[idx++] = "0";
                } else {
                    pair[idx++] = numBuff.toString();
                }
            }
            numBuff.delete(0, numBuff.length());

        } catch (Exception e) {
            if (!quiet) {
                e.printStackTrace();
            }
        }

        return pair;
    }


    /**
     * Runs on the UI thread for each publishProgress call; every call in this task publishes one
     * group, so only Values[0] is passed on.
     */
    @Override
    public final void onProgressUpdate(JunkGroup... Values) {
        super.onProgressUpdate(Values);
        ((SocialActivity.SocialActivityListener) listener).onGroupScanned(Values[0]);
    }

    /**
     * Runs on the UI thread after doInBackground, whatever it returned. It marks this scan done on
     * the activity and lets SocialActivity check whether all scans have finished.
     */
    @Override
    public final void onPostExecute(Boolean Result) {
        super.onPostExecute(Result);
        SocialActivity activity = ((SocialActivity.SocialActivityListener) listener).activity;
        activity.scanDone = true;
        SocialActivity.onAllScansDone(activity);
        // Closes the database when doInBackground returned early and left it open.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
