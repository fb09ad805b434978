/*
 * Starts the process: it stores the application and its context in static fields for code that has
 * no context of its own. On the first run ever it records the first-start and installation times.
 * On every process start it launches ControlService.
 */
package com.lorlebex.antivirus.base;

import android.app.Application;
import android.content.Context;

import com.lorlebex.antivirus.service.ControlService;

import org.litepal.LitePalApplication;

import unnamed.AppSettings;

/**
 * The application: keeps itself and its context for the code that reads them statically, and
 * records the first start and starts the background service.
 */
public class MyApplication extends LitePalApplication {

    /**
     * instance and b point to the same object, as do context and appContext. Each is null until
     * onCreate runs.
     */
    public static MyApplication instance;
    public static MyApplication b;
    public static Context context;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        b = this;
        context = getApplicationContext();
        appContext = context;
        AppSettings settings = AppSettings.getInstance();
        // A stored value of 0 means the app has never started before. Both keys get the same
        // timestamp once, and later starts leave them unchanged.
        if (settings.preferences.getLong("firsttime", 0) == 0) {
            long now = System.currentTimeMillis();
            settings.editor.putLong("firsttime", now).putLong("installation_time", now).commit();
        }
        // Runs on every process start, not only on the first one.
        ControlService.startControlService(this);
    }

    /**
     * Called on screen-off; the lock screen is opened by the caller.
     */
    public static void handleScreenOff(Application application) {
    }
}
