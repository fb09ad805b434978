/*
 * Gathers facts about one APK and turns them either into a ScanResult for local use or into one
 * JSON entry for the cloud request. toScanResult copies the path, name, version code and size onto
 * a result keyed by package name and MD5. toJson writes short keys, and adds the installer only
 * for files that are not third-party.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the scanner knows of one APK file before asking the cloud: its hash, signer and version.
 */
public class ApkInfo {
    public String packageName;
    public String md5;
    public long fileSize;
    public String apkPath;
    public boolean systemApp;
    public int versionCode;
    public String versionName;
    public String appName;
    public String certSha1;
    public String installer;
    public boolean isMissing;

    public ApkInfo(String packageName) {
        this.packageName = packageName;
    }

    public ScanResult toScanResult() {
        ScanResult result = new ScanResult(packageName, md5);
        result.path = apkPath;
        // The APK path fills both path and apkPath of the result.
        result.apkPath = apkPath;
        result.appName = appName;
        result.versionCode = versionCode;
        result.size = fileSize;
        return result;
    }

    /**
     * One entry of the request's "pks" array. Third-party files send no installer.
     */
    public JSONObject toJson(Context context, boolean isThirdParty) throws JSONException {
        JSONObject json = new JSONObject();
        // Keys map directly to the fields: pn is packageName, sz fileSize, cs1 certSha1, vc and vn
        // the version, sys systemApp. With org.json, putting a null value removes the key instead
        // of storing null.
        json.put("md5", md5);
        json.put("pn", packageName);
        json.put("sz", fileSize);
        json.put("cs1", certSha1);
        json.put("vc", versionCode);
        json.put("vn", versionName);
        json.put("sys", systemApp);
        // src is added only for files that are not third-party and have a known installer;
        // otherwise the key is absent.
        if (!isThirdParty && installer != null) {
            json.put("src", installer);
        }
        return json;
    }
}
