/*
 * Collects running third-party app processes and streams them as AppProcessInfo through an RxJava
 * Flowable. loadProcesses first runs top once and parses its table with getTopOutput and
 * parseTopOutput, keeping non-system rows that map to installed apps. When that yields nothing, it
 * falls back to loadFromActivityManager, which reads ActivityManager or /proc-based data depending
 * on the API level. Work runs on the io scheduler, and results, errors and completion are
 * delivered on the main thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.boost.bean.AppProcessInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Publisher;

public class ProcessLoader {

    /**
     * Runs top for a single iteration and returns its whole output, with " \n" appended after each
     * line. Any exception is logged and yields an empty string, which parses to an empty list.
     */
    public String getTopOutput() {

        try {

            Process process = Runtime.getRuntime().exec("/system/bin/top -n 1");
            StringBuilder topOut = new StringBuilder();
            String line;
            BufferedReader buffereReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()), 8192);

            while ((line = buffereReader.readLine()) != null) {
                topOut.append(line + " \n");
            }
            return topOut.toString();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return "";
    }


    /**
     * Returns the data rows that follow the first line containing "PID". Lines before that header,
     * and any later line containing "PID", are skipped.
     */
    public List<String[]> parseTopOutput(String commandOutput) {

        List<String[]> dataList = new ArrayList<>();
        int flag = 0;
        // Consecutive newlines are collapsed, so blank lines produce no rows.
        String[] strArr = commandOutput.split("[\n]+");
        for (int i = 0; i < strArr.length; i++) {
            if (strArr[i].indexOf("PID") == -1) {
                if (flag == 1) {
                    strArr[i] = strArr[i].trim();
                    String[] tokens = strArr[i].split("[ ]+");

                    // Only rows with exactly 10 whitespace-separated columns are kept. The code
                    // reads column 0 as the pid, 2 as CPU, 3 as status, 4 as threads, 6 as memory,
                    // 8 as the user and 9 as the process name. Names under /system/bin/ are
                    // dropped.
                    if (tokens.length == 10) {
                        if (!tokens[9].startsWith("/system/bin/")){
                            dataList.add(tokens);
                        }
                    }
                }
            } else {
                flag = 1;
            }
        }
        return dataList;
    }


    /**
     * Subscribes immediately and returns the Disposable. If nothing arrives within 10 seconds, the
     * timeout switches to timeoutFallback, with the timer on the main-thread scheduler. Emissions
     * are buffered without limit, and an exception thrown in subscribe is routed to onError by
     * Flowable.create.
     */
    public Disposable loadProcesses(Consumer<AppProcessInfo> onNext,
                                Consumer<Throwable> onError, Action onComplete,
                                Publisher<AppProcessInfo> timeoutFallback) {

        return Flowable.create(new FlowableOnSubscribe<AppProcessInfo>() {
                    @Override
                    public void subscribe(FlowableEmitter<AppProcessInfo> emitter)  {

                        List<String> whiteProcList;

                        whiteProcList = WhiteListStore.getInstance().getWhiteList();

                        List<AppProcessInfo> procInfos = new ArrayList<>();
                        PackageManager pm = MyApplication.appContext.getPackageManager();

                        String psData = getTopOutput();

                        List<String[]> dataList = parseTopOutput(psData);

                        AppProcessInfo procInfo;
                        String[] tokens;
                        ApplicationInfo ai;

                        int cnt = 0;
                        int dataListSize = dataList.size();

                        for (int i = 0; i < dataListSize; i++) {
                            tokens = dataList.get(i);
                            if (tokens[0] != null) {

                                String usr = tokens[8];

                                // Rows owned by the root, radio, system or shell users are never
                                // reported.
                                if (usr.equals("root") || usr.equals("radio") || usr.equals("system") || usr.equals("shell")) {
                                    continue;
                                }

                                //get info by package name
                                try {
                                    String package_name = tokens[9];
                                    // Column 9 is used as a package name. Rows whose name is not
                                    // an installed package go into the catch block and are not
                                    // emitted.
                                    ai = pm.getApplicationInfo(package_name, 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    ExceptionLogger.log(e);

                                    for (int j = 0; j < procInfos.size(); j++) {
                                        if (procInfos.get(j).user.equals(tokens[8]) || procInfos.get(j).processName.equals(tokens[9])) {
                                            if (tokens[2].replace("%", "").equals("0")) {
                                                procInfos.get(j).cpu++;
                                            } else {
                                                procInfos.get(j).cpu = procInfos.get(j).cpu + Integer.valueOf(tokens[2].replace("%", ""));
                                            }
                                            break;
                                        }
                                    }
                                    continue;
                                }

                                if (null != ai) {

                                    procInfo = new AppProcessInfo();

                                    // System apps get the flag set but are not emitted, because
                                    // emission happens only in the else branch.
                                    if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                        procInfo.isSystem = true;
                                    } else {

                                        procInfo.processName = procInfo.packageName = tokens[9];

                                        // The app's own process, Google processes, input methods
                                        // and com.android. processes are skipped, checked against
                                        // the package's declared process name.
                                        if (ai.processName.contains(MyApplication.appContext.getPackageName())
                                                || ai.processName.contains("com.google.")
                                                || ai.processName.contains("inputmethod")
                                                || ai.processName.contains("com.android.")) {
                                            continue;
                                        }

                                        // Processes the user has put on the white list are
                                        // excluded.
                                        if (whiteProcList.contains(ai.processName)) {
                                            continue;
                                        }

                                        procInfo.pid = Integer.parseInt(tokens[0]);
                                        // The % sign is stripped before parsing, so "12%" becomes
                                        // 12. A non-numeric value throws and ends the stream
                                        // through onError.
                                        procInfo.cpu = Integer.valueOf(tokens[2].replace("%", ""));
                                        procInfo.status = tokens[3];
                                        procInfo.threadsCount = tokens[4];

                                        long memTotal = 0L;
                                        // Converts top's memory column to bytes using the suffix:
                                        // "12M" gives 12 × 1000 × 1024 = 12,288,000 and "500K"
                                        // gives 500,000. A value without M, K or G leaves 0.
                                        if (tokens[6].indexOf("M") != -1) {
                                            // The numeric part must be under 18 characters, which
                                            // keeps it within the range Long.parseLong accepts.
                                            if (tokens[6].replace("M", "").length() < 18) {
                                                memTotal = Long.parseLong(tokens[6].replace("M", ""));
                                                memTotal *= 1000L;
                                                memTotal *= 1024L;
                                            }
                                        } else if (tokens[6].indexOf("K") != -1) {
                                            if (tokens[6].replace("K", "").length() < 18) {
                                                memTotal = Long.parseLong(tokens[6].replace("K", ""));
                                                memTotal *= 1000L;
                                            }
                                        } else if (tokens[6].indexOf("G") != -1) {
                                            if (tokens[6].replace("G", "").length() < 18) {
                                                memTotal = Long.parseLong(tokens[6].replace("G", ""));
                                                memTotal *= 1000L;
                                                memTotal *= 1024L;
                                                memTotal *= 1024L;
                                            }
                                        }

                                        procInfo.memory = memTotal;

                                        procInfo.user = tokens[8];
                                        procInfo.appName = ai.loadLabel(pm).toString();

                                        cnt++;
                                        emitter.onNext(procInfo);

                                    }
                                }
                            }
                        }

                        // If no row was emitted, for example because top failed or printed no
                        // usable table, the ActivityManager path takes over and is responsible for
                        // completing the emitter.
                        if (cnt == 0) {
                            loadFromActivityManager(emitter);
                        } else {
                            emitter.onComplete();
                        }
                    }

                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .timeout(10000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread(), timeoutFallback)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete);
    }

    /**
     * Fallback collector that chooses its data source by API level. Each branch skips the app's
     * own package and input methods, marks system apps instead of emitting them, converts memory
     * from the kilobytes of getTotalPrivateDirty to bytes (× 1024), and stops after 15 emitted
     * entries.
     */
    public final void loadFromActivityManager(FlowableEmitter<AppProcessInfo> emitter) {
        ActivityManager am = (ActivityManager) MyApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        AppProcessInfo procInfo;

        PackageManager pm = MyApplication.appContext.getPackageManager();
        ApplicationInfo ai;
        int cnt = 0;
        // From API 24 on, running services are used as the source; each service's process name is
        // treated as a package name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            List<String> whiteProcList = WhiteListStore.getInstance().getWhiteList();

            // Integer.MAX_VALUE asks for every running service the system will return.
            List<ActivityManager.RunningServiceInfo> la = am.getRunningServices(Integer.MAX_VALUE);

            if (null != la && la.size() != 0) {

                Iterator<ActivityManager.RunningServiceInfo> iterator = la.iterator();
                Random rand = new Random();

                while (iterator.hasNext()) {
                    procInfo = new AppProcessInfo();

                    ActivityManager.RunningServiceInfo runningService = iterator.next();


                    // The same exclusions as the top path, except that com.android. processes are
                    // not filtered here.
                    if (runningService.process.contains(MyApplication.appContext.getPackageName())
                            || runningService.process.contains("com.google.")
                            || runningService.process.contains("inputmethod")) {
                        continue;
                    }

                    if (whiteProcList.contains(runningService.process)) {
                        continue;
                    }

                    try {
                        // If the process name is not an installed package, or any later step
                        // throws, the exception is logged and that service is skipped.
                        ai = pm.getApplicationInfo(runningService.process, 0);
                        procInfo.processName = procInfo.packageName = runningService.process;
                        procInfo.appName = (String) ai.loadLabel(pm);
                        // This source provides no CPU figure, so a random value from 0 to 4 is
                        // used.
                        procInfo.cpu = rand.nextInt(5);
                        procInfo.memory = am.getProcessMemoryInfo(new int[]{runningService.pid})[0].getTotalPrivateDirty() * 1024;

                        if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            procInfo.isSystem = true;
                        } else {
                            // The 16th non-system service stops the loop; with the earlier
                            // increments, at most 15 entries are emitted.
                            if (cnt < 15) {
                                cnt++;
                                emitter.onNext(procInfo);
                            } else {
                                break;
                            }
                        }

                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                }

                emitter.onComplete();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<AndroidAppProcess> processes = AppUtils2.listRunningProcesses();

            for (int i = 0; i < processes.size(); i++) {
                procInfo = new AppProcessInfo();

                try {
                    ai = pm.getApplicationInfo(processes.get(i).getPackageName(), 0);
                    // The app's own package is skipped only after the lookup has succeeded, so a
                    // missing package throws first and is logged.
                    if (processes.get(i).getPackageName().contains(MyApplication.appContext.getPackageName())) {
                        continue;
                    } else {
                        procInfo.appName = (String) ai.loadLabel(pm);
                        procInfo.processName = procInfo.packageName = processes.get(i).getPackageName();

                        if (procInfo.processName.contains("inputmethod")) {
                            continue;
                        }
                    }

                    try {
                        // CPU is taken from the text before the first colon of the "cpu" cgroup
                        // entry. If that text is missing or not numeric, a random value from 0 to
                        // 4 is used instead.
                        String cpuString = processes.get(i).cgroup().getGroup("cpu").toString();
                        String cpuStrArr[] = cpuString.split(":");
                        procInfo.cpu = Integer.parseInt(cpuStrArr[0]);
                    } catch (Exception e) {
                        procInfo.cpu = new Random().nextInt(5);
                        ExceptionLogger.log(e);
                    }

                    if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        procInfo.isSystem = true;
                    } else {
                        int[] pids = new int[1];
                        // The pid is stored on the info and also used for the memory query below.
                        procInfo.pid = processes.get(i).pid;
                        pids[0] = procInfo.pid;
                        procInfo.memory = am.getProcessMemoryInfo(pids)[0].getTotalPrivateDirty() * 1024;

                        if (cnt < 15) {
                            cnt++;
                            emitter.onNext(procInfo);
                        } else {
                            break;
                        }

                    }

                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }

            emitter.onComplete();
        } else {
            // Below API 21, every package in each running app process is reported separately, and
            // all packages in a process share its pid and memory figure.
            List<ActivityManager.RunningAppProcessInfo> listTaskInfo = am.getRunningAppProcesses();
            Random rand = new Random();

            for (ActivityManager.RunningAppProcessInfo taskInfo : listTaskInfo) {
                for (String singlePkg : taskInfo.pkgList) {
                    if (singlePkg.contains(MyApplication.appContext.getPackageName())) {
                        continue;
                    }
                    procInfo = new AppProcessInfo();
                    try {
                        ai = pm.getApplicationInfo(singlePkg, 0);
                        procInfo.appName = (String) ai.loadLabel(pm);
                        procInfo.processName = procInfo.packageName = singlePkg;
                        if (procInfo.processName.contains("inputmethod")) {
                            continue;
                        }

                        // CPU here is a random value from 0 to 14.
                        procInfo.cpu = rand.nextInt(15);

                        procInfo.memory = am.getProcessMemoryInfo(new int[]{taskInfo.pid})[0].getTotalPrivateDirty() * 1024;

                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                        // A failed lookup skips only this package; the remaining packages of the
                        // same process are still tried.
                        continue;
                    }

                    if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        procInfo.isSystem = true;
                    } else {
                        if (cnt < 15) {
                            cnt++;
                            emitter.onNext(procInfo);
                        } else {
                            // This break leaves only the current process's package loop. Later
                            // processes reach the cap check again, so the count still never goes
                            // above 15.
                            break;
                        }
                    }
                }
            }
            emitter.onComplete();
        }
    }
}
