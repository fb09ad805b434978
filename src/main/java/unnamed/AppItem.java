/*
 * Plain data for one row of the app manager; the list and its screens fill and read these fields
 * directly.
 */
package unnamed;

import java.io.File;

/**
 * An installed user app as the app manager lists it: label, package, version, last update, APK
 * file and size, its CPU use, and whether the user picked it.
 */
public class AppItem {

    public String name;
    public String packageName;
    public String versionName;
    public long lastUpdateTime;
    /**
     * lastUpdateTime as yyyy-MM-dd.
     */
    public String updateDate;
    public File apkFile;
    public long size;
    /**
     * Shown by the list as the app's CPU use.
     */
    public double batteryUsage;
    /**
     * Toggled by the screen through clicks; the adapter only draws it.
     */
    public boolean selected;
    /**
     * True when a backup of this version's APK was found.
     */
    public boolean apkSaved;

    public void setApkSaved(boolean apkSaved) {
        this.apkSaved = apkSaved;
    }
}
