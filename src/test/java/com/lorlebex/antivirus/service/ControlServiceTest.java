/*
 * Robolectric tests of ControlService as the application itself starts it. Each test takes the
 * service start the application recorded and creates the service from it. It then changes
 * AppSettings values and sends screen-on or screen-off broadcasts, idling the main looper so they
 * are delivered before anything is checked. The memory test reads the posted notification, and the
 * lock tests read the next started activity. The service keeps a static reference to itself, so
 * that reference is cleared after every test and the next test starts clean.
 */
package com.lorlebex.antivirus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.lorlebex.antivirus.desklock.NewSimpleLockActivity;
import com.lorlebex.antivirus.service.daemon.JobService;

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
        // The application must already have asked for this service; the assert fails if the
        // recorded start went to another class.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), started.getComponent().getClassName());
        // Builds the service from that same recorded intent and runs only its create step, so no
        // start command is delivered.
        return Robolectric.buildService(ControlService.class, started).create().get();
    }

    private void setUsedMemoryPercent(int percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Available memory is the unused share of the total. At 95 percent and a total of 4000,
        // this gives 4000 × 5 / 100 = 200. Multiplying before dividing keeps the whole-number
        // result exact for round totals.
        info.availMem = AppUtils2.getTotalMemory() * (100 - percent) / 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private int ramReminders() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts 1 when a notification with id 315412 is posted and 0 otherwise, so repeated posts
        // under that id still count once.
        return shadowOf(manager).getNotification(315412) == null ? 0 : 1;
    }

    @Test
    public void theAppStartsTheServiceWhichRemindsOnScreenOnOnlyWhenMemoryIsHigh() {
        startService();
        // A day has passed since the reminder's baseline.
        AppSettings.getInstance().editor.putLong("notification_boost_last_click_time",
                System.currentTimeMillis() - AlarmManager.INTERVAL_DAY - 1000).commit();

        // With half the memory used, the screen-on broadcast must post nothing even though the day
        // has passed.
        setUsedMemoryPercent(50);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ramReminders());

        // At 95 percent used, the same broadcast must now post the reminder.
        setUsedMemoryPercent(95);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ramReminders());
    }

    private Intent screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the broadcast opened no activity. Each call also consumes the recorded start,
        // so later calls see only newer ones.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theManifestDeclaresTheServiceAndItsDaemonJob() {
        assertNotNull(app.getPackageManager().resolveService(new Intent(app, ControlService.class), 0));
        ResolveInfo job = app.getPackageManager().resolveService(new Intent(app, JobService.class), 0);
        // JobScheduler binds only a job service that requires this permission, so the manifest
        // entry must declare it.
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, job.serviceInfo.permission);
    }

    @Test
    public void screenOffOpensTheLockScreenOncePastSixHoursWhileBothSettingsAreOn() {
        startService();
        // Within 6 hours of installation nothing opens.
        assertNull(screenOff());

        // Moves the installation time six hours and one second back, just past the limit.
        AppSettings.getInstance().editor.putLong("installation_time",
                System.currentTimeMillis() - 6 * AlarmManager.INTERVAL_HOUR - 1000).commit();
        Intent opened = screenOff();
        assertEquals(NewSimpleLockActivity.class.getName(), opened.getComponent().getClassName());
        // A single screen-off opens the lock screen once, not twice.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With open_lock off, nothing opens.
        AppSettings.getInstance().editor.putBoolean("open_lock", false).commit();
        assertNull(screenOff());
        // With open_lock on again but setting_lock off, nothing opens either, so both settings
        // must be on.
        AppSettings.getInstance().editor.putBoolean("open_lock", true).putBoolean("setting_lock", false).commit();
        assertNull(screenOff());
    }
}
