/*
 * Static helpers that read strings and package data through MyApplication.context, which must be
 * set before either method is called.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

/**
 * Texts of a scan verdict: the detail line for a score and an installed app's label.
 */
public class VirusInfoUtils {

    /**
     * 8 and above is malware, 7 a risky app, 6 grayware; anything lower is safe.
     */
    public static String getStatusDetail(int score) {
        int res;
        // Checked from the top: 9 gives malware, 7 risky, and 5 or any negative score gives safe.
        if (score >= 8) {
            res = R.string.antivirus_detail_malware;
        } else if (score == 7) {
            res = R.string.antivirus_detail_risky;
        } else if (score == 6) {
            res = R.string.antivirus_detail_grayware;
        } else {
            res = R.string.antivirus_detail_safe;
        }
        return MyApplication.context.getResources().getString(res);
    }

    /**
     * The app's label, or the package name when it is not installed.
     */
    public static String getAppName(String packageName) {
        PackageManager pm = MyApplication.context.getPackageManager();
        try {
            // getApplicationInfo throws for a package the package manager does not know, which
            // sends the call to the fallback below.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
