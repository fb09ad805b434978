/*
 * Searches installed packages for a content provider whose read or write permission matches the
 * given name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import java.util.List;

public final class ProviderUtils {
    public static String providerAuthority;

    // Finds the authority of an installed content provider guarded by the given permission
    public static String findProviderAuthority(Context context, String str) {
        // An empty permission name returns an empty string without a search.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Flag 8 is PackageManager.GET_PROVIDERS, which fills in packageInfo.providers.
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(8);
            if (installedPackages == null) {
                return "";
            }
            for (PackageInfo packageInfo : installedPackages) {
                if (packageInfo.providers != null) {
                    for (ProviderInfo providerInfo : packageInfo.providers) {
                        // Returns the first match in package order, whether the match is on the
                        // read or the write permission.
                        if (str.equals(providerInfo.readPermission) || str.equals(providerInfo.writePermission)) {
                            return providerInfo.authority;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string means no provider matched or the lookup threw.
        return "";
    }
}
