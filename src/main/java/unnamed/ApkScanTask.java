/*
 * Builds the ApkInfo for one installed package from its PackageRecord, on whatever thread runs
 * this Callable. Most fields are copied from the record; only the md5 may need the file to be
 * read, and the size is always taken from the file on disk.
 */
package unnamed;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

/**
 * Hashes one installed APK on the scan pool. A record rebuilt from the cache already carries its
 * md5, so the file is read only for records that were not cached.
 */
public class ApkScanTask implements Callable<ApkInfo> {

    public final PackageRecord record;

    public ApkScanTask(PackageRecord record) {
        this.record = record;
    }

    /**
     * Returns the SHA1 digest of bytes as hex text, or null when the digest cannot be made.
     */
    public static String sha1Hex(byte[] bytes) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            return CommonUtils.toHexString(sha.digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ApkInfo call() throws Exception {
        File file = new File(record.apkPath);
        ApkInfo info = new ApkInfo(record.packageName);
        info.apkPath = record.apkPath;
        // A blank or null cached md5 means the whole file is read to hash it; a cached one is
        // trusted as is, even if the file has changed since.
        info.md5 = CommonUtils.isBlank(record.md5) ? CloudScanner.computeFileDigest(file, "MD5") : record.md5;
        // Read from the file on every call, cached or not; File.length gives 0 when the file is
        // missing.
        info.fileSize = file.length();
        info.appName = record.appName;
        info.versionName = record.versionName;
        // A record with no version code gives 0 here instead of failing to unbox.
        info.versionCode = record.versionCode == null ? 0 : record.versionCode;
        info.certSha1 = record.certSha1;
        info.systemApp = record.systemApp;
        return info;
    }
}
