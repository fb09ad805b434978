/*
 * Helpers over the package manager and device. They list launcher activities as IgnoreItem maps or
 * sorted lists, read icons, versions and the SIM country, open a feedback email chooser, sum file
 * sizes recursively and build cache keys from package names. The sorted list drops white-listed
 * packages and this app itself. It then puts priorityPackages first, in list order, and sorts the
 * rest by app name. Several methods swallow exceptions and return a default or a partial result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;

import androidx.core.app.ShareCompat;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppUtils {

    /**
     * The order of this list decides which packages sort first in getSortedLauncherApps. It starts
     * empty, so by default every app is sorted by name.
     */
    public static List<String> priorityPackages = new ArrayList<>();

    public static List getPriorityPackages() {
        return priorityPackages;
    }

    /**
     * The map is keyed by package name, so a package with several launcher activities keeps only
     * the last one listed. An exception during the loop returns the entries added before it.
     */
    public static HashMap<String, IgnoreItem> getLauncherAppMap(Context context) {
        HashMap<String, IgnoreItem> appMap = new HashMap<String, IgnoreItem>();

        final PackageManager pm = context.getPackageManager();
        //get a list of installed apps.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        try {
            List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);

            for (ResolveInfo info : pkgAppsList) {
                IgnoreItem item = new IgnoreItem();
                item.appName = info.activityInfo.loadLabel(context.getPackageManager())
                        .toString();
                item.packageName = info.activityInfo.packageName;

                appMap.put(item.packageName, item);
            }
        } catch (Exception e) {
        }

        return appMap;
    }

    public static String getSimCountryCode(Context mContext) {
        String CountryID = "";
        TelephonyManager manager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO code is upper-cased with the default locale; for example "us" becomes "US".
        CountryID = manager.getSimCountryIso().toUpperCase();
        StringUtils.log("CountryID--->>>", CountryID);
        return CountryID;
    }

    public static List<IgnoreItem> getSortedLauncherApps(Context context) {
        List<IgnoreItem> sortedPkgApps = new ArrayList<IgnoreItem>();

        final PackageManager pm = context.getPackageManager();
        //get a list of installed apps.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        try {
            List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
            List<String> ignoredPkgApps = WhiteListStore.getInstance().getWhiteList();
            Set<String> ignoredAppsSets = new HashSet<String>(ignoredPkgApps);

            for (ResolveInfo info : pkgAppsList) {
                IgnoreItem item = new IgnoreItem();
                item.appName = info.activityInfo.loadLabel(context.getPackageManager())
                        .toString();
                item.packageName = info.activityInfo.packageName;

                // Packages on the white list and this app's own package are left out of the
                // result.
                if (!ignoredAppsSets.contains(item.packageName) && !item.packageName.equals(context.getPackageName()))
                    sortedPkgApps.add(item);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        Collections.sort(sortedPkgApps, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                IgnoreItem o1 = (IgnoreItem)lhs;
                IgnoreItem o2 = (IgnoreItem)rhs;

                // indexOf gives -1 for a package that is not in priorityPackages.
                int o1Index = getPriorityPackages().indexOf(o1.packageName);
                int o2Index = getPriorityPackages().indexOf(o2.packageName);
                int result = 0;
                // Equal indices mean either both are unlisted, which compares by app name, or both
                // are the same listed package, which gives 0.
                if (o1Index == o2Index) {
                    if (o1Index == -1)
                        result = o1.appName.compareTo(o2.appName);
                } else if (o2Index == -1) {
                    result = -1;
                } else if (o1Index == -1 || o1Index >= o2Index) {
                    result = 1;
                } else
                    result = -1;

                return result;
            }

        });

        return sortedPkgApps;
    }

    public static Drawable getAppIcon(final String strPkgName) {

        PackageManager pm = MyApplication.instance.getPackageManager();
        Drawable icon = null;
        try {
            ApplicationInfo packageInfo = pm.getApplicationInfo(strPkgName, PackageManager.GET_META_DATA);
            icon = pm.getApplicationIcon(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gets the app's default icon.
            icon = MyApplication.instance.getResources().getDrawable(R.drawable.ic_default_app);
        }
        return icon;
    }

    public static String getAppVersion(Context context, String packageName) {
        // "1.0" is returned only if the lookup throws. Otherwise the package's versionName is
        // returned as is.
        String versionName = "1.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }

        return versionName;
    }

    public static void sendFeedbackEmail(Activity activity) {
        try {
            ShareCompat.IntentBuilder email = new ShareCompat.IntentBuilder(activity);
            String[] emails = new String[]{"support@vendor.example"};
            // getIntent folds recipients already set on the builder into the intent, so the address
            // reaches the intent only through EXTRA_EMAIL.
            email.getIntent().putExtra(Intent.EXTRA_EMAIL, emails);
            String subject = MyApplication.instance.getString(R.string.feedback_title);
            email.getIntent().putExtra(Intent.EXTRA_SUBJECT, subject);
            email.getIntent().setType("text/email");
            // The chooser title and the subject both use the feedback_title string.
            email.setChooserTitle(MyApplication.instance.getString(R.string.feedback_title));
            email.startChooser();
        } catch (Exception e) {
        }

    }

    /**
     * Total bytes of the file, or of every file under the directory. A missing path gives 0.
     */
    public static long computeFileSize(Context context, java.io.File file) {
        // Example: a directory holding files of 10 and 20 bytes and a subdirectory with one 5-byte
        // file gives 35.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        java.io.File[] files = file.listFiles();
        // listFiles returns null on an I/O error; that directory then adds nothing to the total.
        if (files != null) {
            for (java.io.File child : files) {
                size += computeFileSize(context, child);
            }
        }
        return size;
    }

    /**
     * The package name as the cache database spells it: trimmed and lower case.
     */
    public static String sanitizePackage(String packageName) {
        // Locale.US keeps lower-casing independent of the device locale, so a Turkish locale does
        // not turn "I" into a dotless i.
        return packageName.trim().toLowerCase(java.util.Locale.US);
    }

    /**
     * The cache database's key of a package: the hex MD5 digest of its sanitized name.
     */
    public static String buildCacheKey(String sanitized) {
        // If MD5 or UTF-8 is unavailable, the sanitized name itself becomes the key.
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            return HexEncoder.toHex(digest.digest(sanitized.getBytes("UTF-8")));
        } catch (Exception e) {
            return sanitized;
        }
    }
}
