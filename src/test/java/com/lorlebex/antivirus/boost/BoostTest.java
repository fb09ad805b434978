/*
 * Robolectric test of the boost flow: main page, scan of running apps, clean dialog, result
 * screen, then the OK screen on a second boost. A custom ActivityManager shadow gives each process
 * a memory use derived from its pid and records every package it is asked to kill. Three apps run
 * one service each, and one is on the ignore list. The test checks which apps are listed and
 * stopped and how much memory is reported freed. Animations and frames are driven by hand, because
 * the choreographer is paused and view animations do not advance on their own.
 */
package com.lorlebex.antivirus.boost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.lorlebex.antivirus.boost.activity.BoostResultActivity;
import com.lorlebex.antivirus.boost.activity.BoostResultOkActivity;
import com.lorlebex.antivirus.boost.activity.BoostScanActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.KillRecordingActivityManager.class)
public class BoostTest {

    private static final String[] APPS = {"com.example.music", "com.example.chat", "com.example.maps"};
    /**
     * Static because Robolectric, not the test, creates the shadow instance. It collects package
     * names in the order they are killed.
     */
    private static final List<String> killed = new ArrayList<>();

    /**
     * Each running service's pid i uses (i + 1) * 10 MB of private memory; kills are recorded.
     */
    @Implements(ActivityManager.class)
    public static class KillRecordingActivityManager extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPrivateDirty = pids[i] * 10 * 1024;
            }
            return infos;
        }

        @Override
        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    /**
     * With the choreographer paused, one clock step draws one frame: advance frame by frame.
     */
    private static void frames(long millis) {
        // Steps the clock in 16 ms frames, about 60 per second. For 5000 ms the loop runs 313
        // times, since t takes the values 0, 16, and so on up to 4992.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Sends a press and a release, then forces the release animation to its end and idles so work
     * tied to its end can run.
     */
    private static void release(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // View animations don't progress in Robolectric: run the release animation to its end.
        Animation animation = button.getAnimation();
        long time = AnimationUtils.currentAnimationTimeMillis();
        animation.getTransformation(time, new Transformation());
        animation.getTransformation(time + animation.computeDurationHint() + 1, new Transformation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void boostStopsListedAppsAndShowsFreedMemory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (int i = 0; i < APPS.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = APPS[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = APPS[i];
            info.applicationInfo.nonLocalizedLabel = APPS[i].substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = APPS[i];
            // The pid i + 1 drives the shadow's memory figure: music 10 MB, chat 20 MB, maps 30
            // MB.
            service.pid = i + 1;
            service.service = new ComponentName(APPS[i], APPS[i] + ".Sync");
            services.add(service);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
        // A device always has a sticky battery status (the result page reads its temperature).
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        // The maps app is on the ignore list.
        AppSettings.getInstance().editor.putString("boost_white_list", "com.example.maps").commit();

        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_boost).performClick();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(BoostScanActivity.class.getName(), scanIntent.getComponent().getClassName());

        BoostScanActivity scan = Robolectric.buildActivity(BoostScanActivity.class, scanIntent).setup().get();
        // The boost button becoming visible marks the end of the scan.
        for (int i = 0; i < 100 && scan.boostButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, scan.adapter.items.size());
        assertEquals("music", scan.adapter.items.get(0).appName);
        // 10240 kB from the shadow times 1024 gives the item's memory in bytes.
        assertEquals(10L * 1024 * 1024, scan.adapter.items.get(0).memory);
        assertEquals("30", scan.memoryText.getText().toString());

        release(scan.boostButton);
        // The clean dialog is a DialogFragment found by its tag, and its enable button starts the
        // boost.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("clean_dialog");
        release(dialog.getView().findViewById(R.id.clean_enable_button));
        // Five seconds of frames let the boost run through its kills and start the result screen.
        frames(5000);

        // Kills follow list order, and the ignored maps app is never killed.
        assertEquals(Arrays.asList("com.example.music", "com.example.chat"), killed);
        Intent resultIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals(BoostResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // The released memory is carried in megabytes: 10 + 20 = 30.
        assertEquals(30, resultIntent.getIntExtra("releasedMemory", -1));
        BoostResultActivity result = Robolectric.buildActivity(BoostResultActivity.class, resultIntent).setup().get();
        assertEquals(app.getString(R.string.boost_free) + " 30MB", result.releaseText.getText().toString());

        // A second boost inside the gate shows the OK screen.
        frames(3000);
        // Tapping boost again after only three more seconds starts the OK screen instead of a new
        // scan.
        main.findViewById(R.id.ll_boost).performClick();
        assertEquals(BoostResultOkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
