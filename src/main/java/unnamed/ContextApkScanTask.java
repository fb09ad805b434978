/*
 * Fills the record's package name, version and first signing certificate SHA-1 from the APK
 * archive, then leaves the rest of the result to ApkScanTask.call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Hashes an APK file that is not installed; its package facts come from the archive itself.
 */
public class ContextApkScanTask extends ApkScanTask {

    public final Context context;

    public ContextApkScanTask(Context context, PackageRecord record) {
        super(record);
        this.context = context;
    }

    @Override
    public ApkInfo call() throws Exception {
        PackageManager pm = context.getPackageManager();
        // Returns null when the archive cannot be parsed; the record then keeps its earlier fields
        // and the base call still runs.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(record.apkPath, PackageManager.GET_SIGNATURES);
        if (pkgInfo != null) {
            record.packageName = pkgInfo.packageName;
            record.versionCode = pkgInfo.versionCode;
            record.versionName = pkgInfo.versionName;
            if (pkgInfo.signatures != null && pkgInfo.signatures.length > 0) {
                // Only the first signature is hashed; with no signatures, certSha1 is left
                // unchanged.
                record.certSha1 = sha1Hex(pkgInfo.signatures[0].toByteArray());
            }
        }
        return super.call();
    }
}
