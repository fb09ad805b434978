/*
 * Runs as a long-lived service that keeps itself rescheduled, refreshes remote config and watches
 * screen and battery broadcasts. onCreate schedules restarts, stores the static instance, does a
 * first config fetch and registers two receivers. It also sets an hourly wakeup alarm that
 * broadcasts the control action, and controlReceiver turns that into another fetchConfig.
 * fetchConfig builds the request under the config manager's read lock, activates a newer fetched
 * config under its write lock, and then always calls applyConfig, which copies config values into
 * preferences. BatteryReceiver updates the static battery and screen fields and from them decides
 * when to open the lock screen or post the RAM and cooler notifications.
 */
package com.lorlebex.antivirus.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import com.google.android.gms.internal.config.zzam;
import com.google.android.gms.internal.config.zzao;
import com.google.android.gms.internal.config.zze;
import com.google.android.gms.internal.config.zzi;
import com.google.android.gms.internal.config.zzj;
import com.google.android.gms.internal.config.zzv;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.boost.activity.BTForSNotify;
import com.lorlebex.antivirus.cooler.activity.CoolerTransferActivity;
import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.service.daemon.JobService;

import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.ApiClient;
import unnamed.AppHandle;
import unnamed.AppSettings;
import unnamed.CommonUtils;
import unnamed.ConfigManager;
import unnamed.ConfigResultCallback;
import unnamed.Logger2;
import unnamed.NotificationShortcuts;
import unnamed.RequestConfig;
import unnamed.ResultTask;
import unnamed.ResultTaskListener;
import unnamed.ResultTaskSource;
import unnamed.ServiceScheduler;

/**
 * A safe guard alarm service that periodically wakes up the device and sends a broadcast
 * which refreshes the remote config; it also listens to screen and battery broadcasts.
 * - singleton
 */
public class ControlService extends Service {

    /**
     * Set in onCreate; startControlService does not start the service again while this is
     * non-null.
     */
    public static ControlService instance;
    /**
     * Wall-clock time of the most recent SCREEN_ON broadcast.
     */
    public static long lastScreenOnTime;
    /**
     * Battery charge as a whole percentage, computed from the level and scale extras of
     * BATTERY_CHANGED.
     */
    public static int batteryLevel;
    public static boolean charging;
    public static boolean acPlugged;
    public static boolean usbPlugged;
    public Context context;
    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    /**
     * Static throttle for checkCoolerNotification, shared across instances; onCreate sets it to
     * the start time, so the first cooler check can pass only 40 minutes after the service starts.
     */
    public static long lastCheckTime;
    /**
     * Battery temperature in whole degrees Celsius, kept from the last BATTERY_CHANGED that
     * carried it.
     */
    public int temperature;
    public AppSettings settings;
    public ConfigManager configManager;

    // receiver for the periodic control broadcast
    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            try {
                runFetchConfig(ControlService.this);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // In the pro package onCreate returns at once, so no scheduling, receivers or alarm are
        // set up and instance stays null.
        if (getApplicationContext().getPackageName().equals("com.lorlebex.antivirus.pro")) {
            return;
        }
        super.onCreate();
        try {
            // Alarm Service
            if (Build.VERSION.SDK_INT <= 22) {
                ServiceScheduler.schedule(this, ControlService.class, 300);
            } else {
                // The static flag is cleared before scheduling, so within a process the periodic
                // job with id 1 is scheduled only while the flag was still true.
                if (JobService.enabled) {
                    try {
                        JobService.enabled = false;
                        JobInfo.Builder bldr = new JobInfo.Builder(1, new ComponentName(this, JobService.class));
                        bldr.setPeriodic(60000L);

                        bldr.setPersisted(true);
                        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                        scheduler.schedule(bldr.build());
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // store the instance
        instance = this;
        settings = AppSettings.getInstance();
        lastCheckTime = System.currentTimeMillis();
        context = getApplicationContext();
        try {
            // Fetching is turned off in the request settings and fetchConfig runs once straight
            // away; a failure here is logged and the rest of onCreate still runs.
            configManager = ConfigManager.getInstance();
            RequestConfig.RequestConfigBuilder builder = new RequestConfig.RequestConfigBuilder();
            builder.enabled = false;
            RequestConfig config = new RequestConfig(builder, null);
            configManager.setConfigSettings(config);
            fetchConfig();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        registerBatteryReceiver();
        IntentFilter filter = new IntentFilter("com.lorlebex.antivirus.main.service.Control");
        registerReceiver(controlReceiver, filter);
        alarmManager = (AlarmManager) (this.getSystemService(Context.ALARM_SERVICE));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SystemClock.elapsedRealtime());
        calendar.add(Calendar.MINUTE, 5);
        Intent i = new Intent("com.lorlebex.antivirus.main.service.Control");
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed there;
        // older versions use FLAG_UPDATE_CURRENT. Request code 1 names the same PendingIntent each
        // time.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            alarmIntent = PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_MUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(this, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Start the service, keep the service alive when app is killed, every 1 hour
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, alarmIntent);
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            CommonUtils.ensureNotificationCollector(ControlService.this);
        }
        // The default for the switch depends on the package: false for pro, true otherwise, and
        // shortcut notifications show only when it is true.
        boolean screen_shot_switch = false;
        if (MyApplication.appContext.getPackageName().equals("com.lorlebex.antivirus.pro")) {
            screen_shot_switch = AppSettings.getInstance().preferences.getBoolean("screen_shot_switch", false);
        } else {
            screen_shot_switch = AppSettings.getInstance().preferences.getBoolean("screen_shot_switch", true);
        }
        if (screen_shot_switch) {
            NotificationShortcuts.showNotifications(MyApplication.appContext);
        }
    }

    @Override
    public void onDestroy() {
        // alarmManager is non-null only if onCreate got past its setup, so the control receiver is
        // unregistered and the alarm cancelled only when they were created.
        if (alarmManager != null) {
            unregisterReceiver(controlReceiver);
            alarmManager.cancel(alarmIntent);
        }
        try {
            // unregisterReceiver throws if the receiver was never registered, so that failure is
            // caught and ignored.
            if (batteryReceiver != null)
                unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Returns early once an instance exists in this process. Failures from startService, such as
     * background-start limits on newer platforms, are swallowed.
     */
    public static void startControlService(Context context) {
        if (instance != null) {
            return;
        }
        try {
            context.startService(new Intent(context, ControlService.class));
        } catch (Throwable t) {

        }
    }

    /**
     * Builds a config request with a cache expiry of 0 seconds in test mode and 3600 otherwise. It
     * adds the app id when an app handle exists and a developer flag in test mode. It also adds
     * the seconds since the active and the fetched config were stamped. The callback receives
     * taskSource, and the listener below runs once that task completes.
     */
    public final void fetchConfig() {
        // no cache in developer mode, otherwise cache for one hour
        long cacheExpiration = this.configManager.configSettings.useTestMode ? 0L : 3600L;
        ConfigManager configManager = this.configManager;
        ApiClient<Object> apiClient = new zzv(configManager.context);
        ResultTaskSource taskSource = new ResultTaskSource<>();
        configManager.lock.readLock().lock();
        try {
            zzj request = new zzj();
            request.zza(cacheExpiration);
            AppHandle appHandle = configManager.appHandle;
            if (appHandle != null) {
                appHandle.ensureActive();
                request.zza(appHandle.options.appId);
            }
            if (configManager.configSettings.useTestMode) {
                request.zza("_rcn_developer", "true");
            }
            request.zza(10300);
            // seconds since the active config was fetched, capped to int
            zzao activeConfig = configManager.activeConfig;
            if (activeConfig != null && activeConfig.getTimestamp() != -1L) {
                // Example: a timestamp set 90 minutes ago gives 5,400,000 ms, which is 5400
                // seconds. The cap keeps the int cast from wrapping on very old timestamps.
                long elapsed = System.currentTimeMillis() - configManager.activeConfig.getTimestamp();
                long seconds = TimeUnit.SECONDS.convert(elapsed, TimeUnit.MILLISECONDS);
                request.zzc(seconds < Integer.MAX_VALUE ? (int) seconds : Integer.MAX_VALUE);
            }
            // seconds since the last fetched config, capped to int
            zzao fetchedConfig = configManager.fetchedConfig;
            if (fetchedConfig != null && fetchedConfig.getTimestamp() != -1L) {
                long elapsed = System.currentTimeMillis() - configManager.fetchedConfig.getTimestamp();
                long seconds = TimeUnit.SECONDS.convert(elapsed, TimeUnit.MILLISECONDS);
                request.zzb(seconds < Integer.MAX_VALUE ? (int) seconds : Integer.MAX_VALUE);
            }
            zzi fetchRequest = request.zzg();
            zze.zzf.zza(apiClient.asGoogleApiClient(), fetchRequest).setResultCallback(new ConfigResultCallback(configManager, taskSource));
        } finally {
            // The read lock is released in finally, so a failure while building the request cannot
            // leave it held. That matters because the completion listener needs the write lock.
            configManager.lock.readLock().unlock();
        }
        taskSource.task.addCompletionListener(new ResultTaskListener<Void>() {
            @Override
            public void onComplete(ResultTask<Void> task) {
                if (task.isSuccessful()) {
                    // activate the fetched config if it is newer than the active one
                    ConfigManager configManager = ControlService.this.configManager;
                    configManager.lock.writeLock().lock();
                    try {
                        zzao fetchedConfig = configManager.fetchedConfig;
                        // The fetched config wins only if its timestamp is strictly newer. For
                        // example, fetched 2000 against active 1000 is activated, while equal
                        // timestamps keep the active one.
                        if (fetchedConfig != null && (configManager.activeConfig == null || fetchedConfig.getTimestamp() > configManager.activeConfig.getTimestamp())) {
                            long timestamp = configManager.fetchedConfig.getTimestamp();
                            configManager.activeConfig = configManager.fetchedConfig;
                            configManager.activeConfig.setTimestamp(System.currentTimeMillis());
                            // The fetched slot is left as an empty holder that keeps only the old
                            // timestamp, so the next request can still report seconds since the
                            // last fetch.
                            configManager.fetchedConfig = new zzao(null, timestamp, null);
                            List list = configManager.activeConfig.zzh();
                            ConfigManager.submit(new zzam(configManager.appContext, list));
                            configManager.persist();
                        }
                    } finally {
                        configManager.lock.writeLock().unlock();
                    }
                }
                // Runs whether or not the fetch succeeded, so preferences are rewritten from
                // whatever config is active.
                runApplyConfig(ControlService.this);
            }
        });
    }

    /**
     * Each value is written with a synchronous commit. If any lookup or write throws, the
     * remaining writes are skipped and the exception is logged.
     */
    public final void applyConfig() {
        try {
            Long update_time = this.configManager.getLong("version");
            Long appVersion = this.configManager.getLong("app_version");
            String admob_developed = this.configManager.getString("admob_developed");
            String admob_developing = this.configManager.getString("admob_developing");
            String new_url = this.configManager.getString("new_url");
            String versionLog = "setConfig: version" + update_time;
            this.settings.editor.putString("admob_developed", admob_developed).commit();
            this.settings.editor.putString("admob_developing", admob_developing).commit();
            this.settings.editor.putString("new_url", new_url).commit();
            this.settings.editor.putLong("app_version", appVersion).commit();

            // open_lock, which is read on SCREEN_OFF, becomes true only when the config version is
            // above 110: 111 gives true, 110 gives false.
            if (update_time > 110) {
                this.settings.editor.putBoolean("open_lock", true).commit();
            } else {
                this.settings.editor.putBoolean("open_lock", false).commit();
            }

        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Static entry points used by controlReceiver and by the fetch completion listener.
     */
    public static void runFetchConfig(ControlService service) {
        service.fetchConfig();
    }

    public static void runApplyConfig(ControlService service) {
        service.applyConfig();
    }

    /**
     * On the first call this only stores the current time as a baseline. After that it posts the
     * RAM notification whenever more than a day has passed since the stored time and memory use is
     * above the threshold, 80 by default. For example, 85 against 80 posts it. The stored time is
     * not changed here after that first write.
     */
    public final void checkBoostNotification(Context context) {
        if (CommonUtils.isPushBoostNotifyOpen()) {
            long last_click = AppSettings.getInstance().preferences.getLong("notification_boost_last_click_time", 0);
            if (last_click == 0) {
                AppSettings.getInstance().editor.putLong("notification_boost_last_click_time", System.currentTimeMillis()).commit();
            } else {
                long differ = System.currentTimeMillis() - last_click;
                if (differ > AlarmManager.INTERVAL_DAY) {
                    int notity_size = AppSettings.getInstance().preferences.getInt("boost_notification_size", 80);
                    String asdf = CommonUtils.getMemoryPercent() + "++++++" + notity_size;
                    if (CommonUtils.getMemoryPercent() > notity_size) {
                        CommonUtils.showNotification(context, context.getResources().getString(R.string.notify_ram_content), context.getResources().getString(R.string.notify_ram_title), context.getResources().getString(R.string.boost), BTForSNotify.class);
                    }
                }
            }
        }
    }

    //app对应静态变量lastCheckTime
    public final void checkCoolerNotification() {
        // Runs at most once per 40 minutes across calls. A stored last_time of 0 is first replaced
        // with the app's install time. After that, once more than 12 hours have passed and the
        // temperature is above 38, it posts the cooler notification and resets last_time to now.
        // At 38 or below last_time stays put, so later checks can still fire.
        long now = System.currentTimeMillis();
        //40分钟
        if (now - lastCheckTime > 40 * 60 * 1000) {
            lastCheckTime = now;
            try {
                long time = AppSettings.getInstance().preferences.getLong("last_time", 0);
                if (time == 0) {
                    PackageInfo pf = null;
                    try {
                        pf = getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger2.logException(e);
                    }
                    long time1 = pf.firstInstallTime;

                    AppSettings.getInstance().editor.putLong("last_time", time1).commit();
                } else {
                    //两次检查的时间间隔
                    long differ_Time = now - time;

                    String ddd = "differTime::" + differ_Time;
                    //43200000 就是12个小时
                    if (differ_Time > 12 * 60 * 60 * 1000) {
                        String ccc = "temperaturebattery::" + temperature;

                        if (temperature > 38) {
                            try {
                                CommonUtils.showNotification(this.context, this.context.getString(R.string.device_info_cpu), this.context.getString(R.string.cpu_guard_notifi_title), this.context.getString(R.string.notification_cooler), CoolerTransferActivity.class);
                            } catch (Exception e) {
                                Logger2.logException(e);
                            }
                            AppSettings.getInstance().editor.putLong("last_time", now).commit();
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Null until registerBatteryReceiver creates the receiver.
     */
    public BatteryReceiver batteryReceiver;

    /**
     * 采用内部类注册系统广播
     */
    public class BatteryReceiver extends BroadcastReceiver {

        /**
         * Mirrors the AUTO_LAUNCH_KEY preference as read on the last BATTERY_CHANGED.
         */
        public boolean autoLaunchEnabled;

        /**
         * 处理灭屏、电量变化和亮屏广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Context context1 = context.getApplicationContext();
            if (action == null) {
                return;
            }
            switch (action) {
                // The lock activity opens only when more than six hours have passed since
                // installation_time and open_lock is true, which is its default. An unset
                // installation_time of 0 always passes the time test.
                case Intent.ACTION_SCREEN_OFF:
                    // 打开充电界面
                    MyApplication.handleScreenOff(getApplication());

                    if (AppSettings.getInstance().preferences.getLong("installation_time", 0) + 6 * AlarmManager.INTERVAL_HOUR < System.currentTimeMillis()) {
                        if (AppSettings.getInstance().preferences.getBoolean("open_lock", true)) {
                            NewSimpleLockActivity.start(context1);
                        }
                    }
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    int current;
                    int total;
                    try {
                        current = intent.getExtras().getInt("level");// 获得当前电量
                        total = intent.getExtras().getInt("scale");// 获得总电量
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Integer division: level 45 of scale 100 gives 45, and level 3 of scale 4
                    // gives 75.
                    batteryLevel = current * 100 / total;
                    //获取温度
                    Bundle bundle = intent.getExtras();

                    try {
                        // The extra is in tenths of a degree, so 385 becomes 38. If the extra is
                        // missing, the cast fails, the exception is logged and the previous
                        // temperature is kept.
                        temperature = ((Integer) bundle.get(BatteryManager.EXTRA_TEMPERATURE)) / 10;
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    //充电中
                    charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                    int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    //AC充电
                    acPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
                    //USB电源
                    usbPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;

                    autoLaunchEnabled = AppSettings.getInstance().preferences.getBoolean("AUTO_LAUNCH_KEY", true);
                    // The key is cleared when charging starts and set back to true when not
                    // charging, so this branch runs once per charging session.
                    if (autoLaunchEnabled && charging) {
                        AppSettings.getInstance().editor.putBoolean("AUTO_LAUNCH_KEY", false).commit();
                        Random random = new Random();
                        random.nextInt(7);// [0,7)
                    } else if (!charging)
                        AppSettings.getInstance().editor.putBoolean("AUTO_LAUNCH_KEY", true).commit();

                    //检测CPU冷却器通知
                    checkCoolerNotification();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    // The screen-on time is recorded before the boost check, and check errors are
                    // logged rather than thrown.
                    lastScreenOnTime = System.currentTimeMillis();
                    try {
                        checkBoostNotification(context);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                    break;

            }
        }

    }


    /**
     * BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery state
     * right away. A registration failure is swallowed.
     */
    public void registerBatteryReceiver() {

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            batteryReceiver = new BatteryReceiver();
            registerReceiver(batteryReceiver, filter);
        } catch (Exception e) {
        }
    }

}
