/*
 * Plain record of one APK's identity and version, filled either field by field or through the full
 * constructor.
 */
package unnamed;

/**
 * Package facts the scanner keeps per APK path, cached as simplified JSON between scans.
 */
public class PackageRecord {
    public String md5;
    public String packageName;
    public String appName;
    public String apkPath;
    /**
     * This is an Integer rather than an int, so a record built from just a path has a null
     * versionCode instead of zero.
     */
    public Integer versionCode;
    public String versionName;
    public String certSha1;
    public boolean systemApp;

    public PackageRecord() {
    }

    /**
     * A path-only record leaves every other field null or false; the seven-argument constructor
     * sets everything except md5.
     */
    public PackageRecord(String apkPath) {
        this.apkPath = apkPath;
    }

    public PackageRecord(String certSha1, boolean systemApp, int versionCode, String versionName,
                         String apkPath, String appName, String packageName) {
        this.certSha1 = certSha1;
        this.systemApp = systemApp;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkPath = apkPath;
        this.appName = appName;
        this.packageName = packageName;
    }
}
