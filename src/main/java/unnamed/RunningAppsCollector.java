/*
 * Builds the list of running apps and their share of CPU time for a battery screen.
 * getRunningProcesses first parses one run of top and keeps rows that resolve to a non-system app
 * other than this one. If that yields nothing, it falls back, by API level, to running services,
 * to AppUtils2's process list, or to ActivityManager processes. A last pass fills in labels and
 * percentages against totalUsage, merges entries that share a label in processByName, appends them
 * to processes and sorts them. The fields are never cleared, so calling the method again on the
 * same instance adds to what an earlier call stored.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.lorlebex.antivirus.base.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RunningAppsCollector {

    /**
     * Sum of the usage of entries kept by the path taken; each fallback branch resets it to 0, the
     * top path does not.
     */
    public int totalUsage;
    public List<BatteryAppEntry> processes = new ArrayList<>();
    /**
     * Keyed by app label, so processes of one app, or different packages with the same label,
     * merge into one entry.
     */
    public HashMap<String, BatteryAppEntry> processByName = new HashMap<>();

    public List getRunningProcesses(Context context) {
        ActivityManager manager;
        List<ActivityManager.RunningAppProcessInfo> procList;
        ArrayList<BatteryAppEntry> result = new ArrayList<>();
        // Package lookups in the top path and the final pass use MyApplication.appContext, while
        // the fallbacks use the context argument.
        PackageManager packManager = MyApplication.appContext.getPackageManager();

        // read the process table printed by top
        String topOutput = "";
        try {
            // Any failure while running or reading top leaves topOutput empty, which produces no
            // rows and leads to the fallback paths.
            Process process = Runtime.getRuntime().exec("/system/bin/top -n 1");
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + " \n");
            }
            topOutput = sb.toString();
        } catch (Exception e) {
        }

        // rows after the header line with ten columns, skipping system binaries
        List<String[]> rows = new ArrayList<>();
        boolean headerFound = false;
        // Splitting on runs of newlines drops blank lines; lines before the first one containing
        // PID are ignored, and every line containing PID is itself skipped.
        for (String line : topOutput.split("[\n]+")) {
            if (line.indexOf("PID") == -1) {
                if (headerFound) {
                    String[] columns = line.trim().split("[ ]+");
                    // Only rows with exactly ten columns are used; below, column 0 is read as the
                    // pid, column 8 as the user and column 9 as the package name, so a row whose
                    // column 9 is /system/bin/vold is dropped here.
                    if (columns.length == 10 && !columns[9].startsWith("/system/bin/")) {
                        rows.add(columns);
                    }
                }
            } else {
                headerFound = true;
            }
        }

        ArrayList<String> labels = new ArrayList<>();
        for (String[] columns : rows) {
            if (columns[0] == null) {
                continue;
            }
            String user = columns[8];
            // Rows owned by these system users are skipped before any package lookup.
            if (user.equals("root") || user.equals("radio") || user.equals("system") || user.equals("shell")) {
                continue;
            }
            ApplicationInfo appInfo;
            try {
                // Names that are not installed packages throw NameNotFoundException and are
                // skipped after logging.
                appInfo = packManager.getApplicationInfo(columns[9], 0);
                if (appInfo == null) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logException(e);
                continue;
            }
            BatteryAppEntry entry = new BatteryAppEntry();
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                entry.packageName = columns[9];
                entry.processName = appInfo.processName;
                // Our own process is left out by a substring match on this app's package name.
                if (!entry.processName.contains(MyApplication.appContext.getPackageName())) {
                    entry.usage = getProcessCpuTime(Integer.parseInt(columns[0]));
                    entry.appName = appInfo.loadLabel(packManager).toString();
                    // totalUsage grows before the label check, so usage from a row dropped as a
                    // duplicate label still counts in the total.
                    totalUsage += entry.usage;
                    if (!labels.contains(entry.appName)) {
                        labels.add(entry.appName);
                        result.add(entry);
                    }
                }
            }
        }

        if (result.size() == 0) {
            // The fallback is chosen by API level: 24 and up uses running services, 21 to 23 uses
            // AppUtils2, and lower levels use ActivityManager processes.
            if (Build.VERSION.SDK_INT >= 24) {
                totalUsage = 0;
                manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
                result = new ArrayList<>();

                PackageManager packageManager = context.getPackageManager();

                if (services != null && services.size() != 0) {
                    Iterator<ActivityManager.RunningServiceInfo> it = services.iterator();
                    ApplicationInfo info;
                    Random ran = new Random();
                    HashMap<String, BatteryAppEntry> map = new HashMap<>();
                    while (it.hasNext()) {
                        BatteryAppEntry entry = new BatteryAppEntry();
                        try {
                            ActivityManager.RunningServiceInfo inf = it.next();
                            // nextInt(20) gives 0 to 19, so usage on this path is a random value,
                            // not a measured CPU time.
                            long cpuTime = ran.nextInt(20);
                            // The lookup uses the service's process name; a name that is not a
                            // package name, such as one with a colon suffix, throws and is caught
                            // and logged below.
                            info = packageManager.getApplicationInfo(inf.process, 0);
                            entry.packageName = info.packageName;
                            entry.appName = (String) info.loadLabel(packageManager);
                            entry.processName = inf.process;
                            entry.usage = cpuTime;
                            if (entry.processName.equals(context.getPackageName())) {
                                continue;
                            }

                            // Once 15 entries are kept, the loop keeps running but adds nothing
                            // more.
                            if (result.size() >= 15) {
                                continue;
                            }
                            if (!map.containsKey(entry.appName)) {
                                totalUsage += entry.usage;
                                map.put(entry.appName, entry);
                                result.add(entry);
                            }
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    }
                }

            } else if (Build.VERSION.SDK_INT >= 21) {
                totalUsage = 0;
                result = new ArrayList<>();
                List<AndroidAppProcess> lstProc = AppUtils2.listRunningProcesses();

                for (AndroidAppProcess proc : lstProc) {
                    BatteryAppEntry entry = new BatteryAppEntry();
                    // Entries here have no label yet; the final pass fills appName from the
                    // package.
                    long t = getProcessCpuTime(proc.pid);
                    entry.usage = t;
                    entry.packageName = proc.getPackageName();
                    if (!context.getPackageName().equals(entry.packageName)) {
                        totalUsage += t;
                        result.add(entry);
                    }
                }

            } else {

                totalUsage = 0;
                manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                procList = manager.getRunningAppProcesses();
                result = new ArrayList<>();
                for (ActivityManager.RunningAppProcessInfo proc : procList) {
                    long t = getProcessCpuTime(proc.pid);
                    String[] pkgList = proc.pkgList;
                    BatteryAppEntry entry = new BatteryAppEntry();
                    // Only the first package of each process is used for lookup and labelling.
                    entry.packageName = pkgList[0];

                    if (!context.getPackageName().equals(entry.packageName)) {
                        entry.usage = t;
                        totalUsage += entry.usage;
                        result.add(entry);
                    }
                }
            }
        }

        ApplicationInfo info;
        // Runs over the result of whichever path produced entries.
        for (BatteryAppEntry en : result) {
            info = null;
            try {
                info = packManager.getApplicationInfo(en.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logException(e);
            }
            // Entries whose package cannot be resolved are skipped, so they never reach
            // processByName or the returned list.
            if (info == null) {
                continue;
            }
            en.appName = (String) info.loadLabel(packManager);
            if (TextUtils.isEmpty(en.appName)) {
                en.appName = en.packageName;
            }
            en.isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            // Percent is usage over the total times 100; for example, usage 30 with totalUsage 120
            // gives text 25.00 and percent 25 (the int cast truncates).
            en.percentText = formatPercent((100.0 * en.usage) / totalUsage);
            en.percent = (int) ((100.0 * en.usage) / totalUsage);

            // Entries with the same label are merged: usage is summed and the percent recomputed,
            // so 10 and 20 of a 120 total become 30, shown as 25.00.
            if (processByName.containsKey(en.appName)) {
                BatteryAppEntry currentBatteryEntry = processByName.get(en.appName);
                currentBatteryEntry.usage += en.usage;
                currentBatteryEntry.percentText = formatPercent((100.0 * currentBatteryEntry.usage) / totalUsage);
                currentBatteryEntry.percent = (int) ((100.0 * currentBatteryEntry.usage) / totalUsage);
            } else {
                processByName.put(en.appName, en);
            }
        }

        // addAll appends to the existing list rather than replacing it.
        processes.addAll(processByName.values());

        Collections.sort(processes, new BatteryAppComparator());

        return processes;
    }

    /**
     * Reads /proc/<pid>/stat and sums fields 13 to 16, which proc(5) defines as utime, stime,
     * cutime and cstime in clock ticks. It returns 0 when the file cannot be read or has fewer
     * than 17 space-separated fields.
     */
    public static long getProcessCpuTime(int pid) {
        String statFileText = null;
        FileInputStream fis = null;
        try {

            fis = new FileInputStream("/proc/" + pid + "/stat");
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int count = -1;
            while ((count = fis.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }

            // The whole file is gathered in 1024-byte chunks before it is decoded, so a chunk
            // border cannot split a field.
            statFileText = os.toString();

            os.close();
        } catch (FileNotFoundException e) {
            Logger2.logException(e);
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    Logger2.logException(ex);
                }
            }
        }

        if (statFileText == null) {
            return 0;
        }

        String[] statdata = statFileText.split(" ");
        if (statdata == null || statdata.length < 17) {
            return 0;
        }
        return parseLongOrZero(statdata[13]) + parseLongOrZero(statdata[14]) + parseLongOrZero(statdata[15]) + parseLongOrZero(statdata[16]);
    }

    public static long parseLongOrZero(String longStr) {
        // Only null maps to 0; non-numeric text makes Long.valueOf throw NumberFormatException.
        return longStr != null ? Long.valueOf(longStr) : 0;
    }

    public static String formatPercent(double percent) {
        // Shares below 0.01 are raised to 0.01, so a tiny share shows as 0.01 and not 0.00.
        if (percent < 0.01) {
            percent = 0.01;
        }
        // The format follows the default locale with exactly two decimals and no grouping, so 5
        // becomes 5.00, and some locales use a comma as the decimal separator.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setGroupingUsed(false);
        String str = nf.format(percent);

        return str;
    }
}
