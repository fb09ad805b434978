/*
 * Counts and stops the apps that have background services. getRunningPackages reduces the running
 * services to a set of process names without their suffixes, and stopRunningApps counts that set
 * before handing the stop to AppUtils2.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The one-tap jobs of the desktop shortcuts: stops the apps running in the background, as
 * AppUtils2.killRunningServices does, and tells how many there were.
 */
public class RunningAppStopper {

    /**
     * Packages of the running services, without this app's own.
     */
    public static Set<String> getRunningPackages(Context context) {
        Set<String> packages = new HashSet<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 services are listed, and a null list yields an empty set.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
        if (services == null) {
            return packages;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String process = info.process;
            if (process == null) {
                continue;
            }
            if (process.indexOf(":") != -1) {
                // A secondary process such as pkg:remote is cut to pkg, and the set merges it with
                // pkg's main process, so each app counts once.
                process = process.split(":")[0];
            }
            if (!process.equals(context.getPackageName())) {
                packages.add(process);
            }
        }
        return packages;
    }

    /**
     * Stops them and returns how many apps were stopped.
     */
    public static int stopRunningApps(Context context) {
        // The count is taken before the stop call, so it gives the apps running when the call was
        // made.
        int count = getRunningPackages(context).size();
        AppUtils2.killRunningServices(context);
        return count;
    }
}
