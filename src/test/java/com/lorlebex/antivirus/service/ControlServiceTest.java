package com.lorlebex.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import unnamed.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class ControlServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetService() {
        // The service keeps itself in a static; the next test's application starts a new one.
        ControlService.instance = null;
    }

    private ControlService startService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ControlService.class, started).create().get();
    }

    private void setUsedMemoryPercent(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = AppUtils2.getTotalMemory() * (100 - percent) / 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private int ramReminders() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(315412) == null ? 0 : 1;
    }

    @Test
    public void theAppStartsTheServiceWhichRemindsOnScreenOnOnlyWhenMemoryIsHigh() {
        startService();
        // A day has passed since the reminder's baseline.
        AppSettings.getInstance().editor.putLong("notification_boost_last_click_time",
                System.currentTimeMillis() - AlarmManager.INTERVAL_DAY - 1000).commit();

        setUsedMemoryPercent(50);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ramReminders());

        setUsedMemoryPercent(95);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ramReminders());
    }

    @Test
    public void screenOffOpensTheLockScreenOnlyWhileItsSettingIsOn() {
        startService();
        AppSettings.getInstance().editor.putBoolean("setting_lock", false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        AppSettings.getInstance().editor.putBoolean("setting_lock", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened != null && opened.getComponent().getClassName().equals(NewSimpleLockActivity.class.getName()));
    }
}
