/*
 * Gives the fixed folder for backed-up APK files, under external storage.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where backed-up APKs are kept, one file per app named "<name>_<version>.apk".
 */
public final class ApkStorage {

    /**
     * Worked out once when the class loads; with external storage at /sdcard this is
     * /sdcard/Security/apk.
     */
    public static final String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Security" + File.separator + "apk";
}
