/*
 * Builds a list of running apps, each with its share of a summed CPU figure, ranked by
 * ProcessComparator. getRunningProcesses takes its entries from one of three sources depending on
 * the SDK level: running services on N and above, AndroidAppProcess on 21 to 23, and running app
 * processes below that. It skips this app in every case. It then resolves labels and the system
 * flag through PackageManager, merges entries that share a label, and fills the three collection
 * fields. It returns either the full list or the subset without system apps. readCpuTime,
 * parseCpuTicks and formatPercent supply tick counts and percent text.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Ranks running processes by share of a summed CPU figure. The fields are cleared at the start of
 * each call, so each call replaces the entries from earlier calls.
 */
public class ProcessMemoryRanker {

    /**
     * Every merged entry, sorted; this list is returned when allApps is true.
     */
    public List<ProcessInfoModel> processList = new ArrayList<ProcessInfoModel>();
    /**
     * The entries from processList that are not system apps, sorted again on their own.
     */
    public List<ProcessInfoModel> nonSystemProcesses = new ArrayList<ProcessInfoModel>();
    /**
     * Maps each label to its entry. An entry whose label is already present is merged into the
     * stored entry by adding its cpuTime.
     */
    public HashMap<String, ProcessInfoModel> processesByName = new HashMap<String, ProcessInfoModel>();

    /**
     * Sum of cpuTime over the collected entries and the denominator for every percent. Each SDK
     * branch resets it to 0.
     */
    public int totalCpu;

    public List<ProcessInfoModel> getRunningProcesses(final Context context, boolean allApps) {
        List<ProcessInfoModel> processInfoModelList = new ArrayList<ProcessInfoModel>();
        processList.clear();
        nonSystemProcesses.clear();
        processesByName.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            totalCpu = 0;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service with no cap.
            List<ActivityManager.RunningServiceInfo> runningServiceInfoList = activityManager.getRunningServices(Integer.MAX_VALUE);
            processInfoModelList = new ArrayList<ProcessInfoModel>();

            // A null or empty service list leaves the result empty and totalCpu at 0.
            if(runningServiceInfoList != null && runningServiceInfoList.size() != 0) {
                Iterator<ActivityManager.RunningServiceInfo> iter = runningServiceInfoList.iterator();
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo;
                Map<String, ProcessInfoModel> labelMap = new HashMap<String, ProcessInfoModel>();
                Random random = new Random();


                while (iter.hasNext()) {
                    try{
                        ProcessInfoModel processInfoModel = new ProcessInfoModel();
                        ActivityManager.RunningServiceInfo runningProcess = iter.next();
                        // Real per-service CPU time is not read here; a random weight stands in for it.
                        int cpuTime = random.nextInt(20);

                        // The process name is looked up as a package name. A name with a suffix
                        // after a colon is not a package, so NameNotFoundException is thrown,
                        // logged below, and that service is skipped.
                        applicationInfo = packageManager.getApplicationInfo(runningProcess.process, 0);

                        processInfoModel.packageName = applicationInfo.packageName;
                        processInfoModel.label = (String) applicationInfo.loadLabel(packageManager);
                        processInfoModel.processName = runningProcess.process;
                        processInfoModel.cpuTime = (long) cpuTime;

                        if(processInfoModel.processName.equals(context.getPackageName())){
                            continue;
                        }
                        // At most 25 entries are kept; later services are still iterated and
                        // looked up, but then ignored.
                        if(processInfoModelList.size() >= 25){
                            continue;
                        }

                        // The first service seen for a label is kept. Later services with the same
                        // label are dropped, and their cpuTime is not added to totalCpu.
                        if(labelMap.containsKey(processInfoModel.label)){
                            continue;
                        }
                        else{
                            totalCpu = (int) (totalCpu + processInfoModel.cpuTime);
                            labelMap.put(processInfoModel.label, processInfoModel);
                            processInfoModelList.add(processInfoModel);
                        }
                    }
                    catch (Exception e){
                        ExceptionLogger.log(e);
                    }

                }
            }
        }
        else if(Build.VERSION.SDK_INT >= 21){
            totalCpu = 0;
            processInfoModelList = new ArrayList<ProcessInfoModel>();
            List<AndroidAppProcess> androidAppProcessList = AppUtils2.listRunningProcesses();

            for(AndroidAppProcess androidAppProcess : androidAppProcessList){
                ProcessInfoModel processInfoModel = new ProcessInfoModel();
                int pid = androidAppProcess.pid;
                long cpuTime = readCpuTime(pid);
                processInfoModel.cpuTime = cpuTime;
                String packageName = androidAppProcess.getPackageName();
                processInfoModel.packageName = packageName;
                // This app's process is dropped after its CPU time has been read, so that time
                // never counts toward totalCpu.
                if(context.getPackageName().equals(packageName)) {
                    continue;
                }

                totalCpu += processInfoModel.cpuTime;
                processInfoModelList.add(processInfoModel);
            }
        }
        else {
            totalCpu = 0;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
            processInfoModelList = new ArrayList<ProcessInfoModel>();
            PackageManager packageManager = context.getPackageManager();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
                long cpuTime = readCpuTime(runningAppProcessInfo.pid);
                String[] pkgList = runningAppProcessInfo.pkgList;
                ProcessInfoModel processInfoModel = new ProcessInfoModel();
                // Only the first package listed for a process is used, so a process shared by
                // several packages is credited to that first package.
                processInfoModel.packageName = pkgList[0];
                if(context.getPackageName().equals(processInfoModel.packageName)) {
                    continue;
                }
                processInfoModel.cpuTime = cpuTime;
                totalCpu += processInfoModel.cpuTime;
                processInfoModelList.add(processInfoModel);
            }
        }

        PackageManager packageManager = context.getPackageManager();

        for (ProcessInfoModel processInfoModel : processInfoModelList) {
            try {
                // An unknown package is logged and its entry is left out of processesByName, and
                // so out of the result. Its cpuTime stays in totalCpu.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(processInfoModel.packageName, PackageManager.GET_META_DATA);
                processInfoModel.label = (String) applicationInfo.loadLabel(packageManager);

                if(TextUtils.isEmpty(processInfoModel.label)){
                    processInfoModel.label = processInfoModel.packageName;
                }
                // An entry with FLAG_SYSTEM set is later kept out of nonSystemProcesses.
                processInfoModel.system = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;

                // For example, a cpuTime of 30 out of a totalCpu of 120 gives 25.0, shown as text
                // 25.00 with value 25. If totalCpu is 0, 0/0 is NaN, and casting NaN to int gives
                // 0.
                processInfoModel.percentText = formatPercent(100.0 * (double) processInfoModel.cpuTime / (double) totalCpu);
                processInfoModel.percentValue = (int) (100.0 * (double) processInfoModel.cpuTime / (double) totalCpu);
                // A repeated label adds its cpuTime to the stored entry and recomputes the percent
                // from the new sum. For example, entries of 10 and 20 out of 120 merge to 30,
                // shown as 25.00.
                if(!processesByName.containsKey(processInfoModel.label)){
                    processesByName.put(processInfoModel.label, processInfoModel);
                } else{
                    ProcessInfoModel p = processesByName.get(processInfoModel.label);
                    p.cpuTime += processInfoModel.cpuTime;
                    p.percentText = formatPercent(100.0 * (double)p.cpuTime / (double)totalCpu);
                    p.percentValue = (int) (100.0 * (double)p.cpuTime / (double)totalCpu);
                }
            } catch (PackageManager.NameNotFoundException e) {
                ExceptionLogger.log(e);
            }
        }

        processList.addAll(processesByName.values());
        Collections.sort(processList, new ProcessComparator());

        for(ProcessInfoModel p: processList){
            if(!p.system){
                nonSystemProcesses.add(p);
            }
        }
        Collections.sort(nonSystemProcesses, new ProcessComparator());

        return allApps ? processList : nonSystemProcesses;
    }

    /**
     * Reads /proc/<pid>/stat fully into memory in 1 KB chunks. If opening or reading fails, the
     * error is logged and the method returns 0.
     */
    public static long readCpuTime(int pid) {
        FileInputStream fileInputStream = null;
        String line = null;
        try {
            fileInputStream = new FileInputStream("/proc/" + pid + "/stat");

            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((len = fileInputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            line = baos.toString();
            baos.close();
        } catch (FileNotFoundException e) {
            ExceptionLogger.log(e);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
        }

        if (line == null) {
            return 0;
        }
        // For example, utime 100, stime 50, cutime 0 and cstime 0 give 150 ticks. A line with
        // fewer than 17 space-separated parts gives 0.
        String[] lines = line.split(" ");

        // Fields 14-17 of /proc/<pid>/stat: utime, stime, cutime, cstime.
        if(lines == null || lines.length < 17){
            return 0;
        } else {
            return parseCpuTicks(lines[13]) + parseCpuTicks(lines[14])
                    + parseCpuTicks(lines[15]) + parseCpuTicks(lines[16]);
        }
    }

    /**
     * Long.valueOf throws NumberFormatException on text that is not a number. readCpuTime does not
     * catch it, so it reaches the caller of getRunningProcesses.
     */
    public static long parseCpuTicks(String tick) {
        if (tick != null) {
            return Long.valueOf(tick);
        } else {
            return 0L;
        }
    }

    /**
     * Formats a value with exactly two decimals, rounding half up, without grouping, using the
     * default locale's separators. Values below 0.01 are raised to 0.01, so 0.004 becomes 0.01,
     * 12.5 becomes 12.50 and 33.336 becomes 33.34.
     */
    public static String formatPercent(double percent) {
        if (percent < 0.01) {
            percent = 0.01;
        }
        NumberFormat numFormat = NumberFormat.getNumberInstance();
        numFormat.setMaximumFractionDigits(2);
        numFormat.setMinimumFractionDigits(2);
        numFormat.setRoundingMode(RoundingMode.HALF_UP);
        numFormat.setGroupingUsed(false);
        String result = numFormat.format(percent);
        return result;
    }
}
