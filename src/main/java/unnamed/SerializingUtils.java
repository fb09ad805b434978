/*
 * Static helpers for scanning storage against a rule database that names folders by hash.
 * hashChildren lists a folder and keys each entry's path by the MD5 hex of its name, so a rule's
 * hash can be looked up directly in the map. computeSize then sums the matching files through
 * AppUtils. One digest from createDigest serves a whole listing because hash resets it before each
 * name, and toLanguageCode maps a locale tag to the database's language key.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helpers of the social cache scan: MD5 digests of folder names, the storage roots and folder
 * sizes.
 */
public class SerializingUtils {

    /**
     * An MD5 digest, or null when the platform has none.
     */
    public static MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            // The exception is logged, not rethrown.
            Logger2.logException(e);
            return null;
        }
    }

    public static ArrayList<String> storageRoots() {
        ArrayList<String> roots = new ArrayList<>();
        // Only the primary external storage root is added; the list form lets callers loop over
        // roots.
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return roots;
    }

    /**
     * The MD5 of the name as lowercase hex, the form the rule database gives as lower(hex(b)).
     */
    public static String hash(MessageDigest digest, String name) {
        // Clears any earlier input so the digest covers this name alone.
        digest.reset();
        // getBytes uses the platform default charset, so a non-ASCII name hashes by that encoding.
        return HexEncoder.toHex(digest.digest(name.getBytes()));
    }

    /**
     * The entries of a folder by the hash of their names.
     */
    public static HashMap<String, String> hashChildren(String path) {
        HashMap<String, String> children = new HashMap<>();
        MessageDigest digest = createDigest();
        String[] names = new File(path).list();
        if (names != null) {
            for (String name : names) {
                // The value is the full path joined with "/"; names sharing a hash keep only the
                // later path.
                children.put(hash(digest, name), path + "/" + name);
            }
        }
        return children;
    }

    /**
     * Sizes the files of the folder whose names match the item's pattern (a regular expression);
     * true when any matched, with the item's size and path set.
     */
    public static boolean computeSize(JunkItem item, String path) {
        File[] files = new File(path).listFiles();
        // listFiles gives null when the path is not a readable folder; that counts as no match and
        // leaves the item unchanged.
        if (files == null) {
            return false;
        }
        long size = 0;
        boolean found = false;
        for (File file : files) {
            // String.matches needs the whole name to match, e.g. "cache.*" matches "cache_1" but
            // not "mycache".
            if (file.getName().matches(item.pattern)) {
                size += folderSize(file);
                found = true;
            }
        }
        // size and path are written only on a match, so values from an earlier call survive a
        // miss.
        if (found) {
            item.size = size;
            item.path = path;
        }
        return found;
    }

    public static long folderSize(File file) {
        return AppUtils.computeFileSize(AppContext.context, file);
    }

    /**
     * The rule database's language code: "zh-TW" and "zh-HK" give "tw", other Chinese gives "cn",
     * anything else its language, e.g. "pt-BR" gives "pt".
     */
    public static String toLanguageCode(String language) {
        String[] parts = language.split("-");
        if (parts[0].equalsIgnoreCase("zh")) {
            // Only the first two parts are read, so "zh-Hant-TW" splits to "zh" and "Hant" and
            // gives "cn".
            return parts.length > 1 && (parts[1].equalsIgnoreCase("TW") || parts[1].equalsIgnoreCase("HK")) ? "tw" : "cn";
        }
        // toLowerCase uses the default locale.
        return parts[0].toLowerCase();
    }
}
