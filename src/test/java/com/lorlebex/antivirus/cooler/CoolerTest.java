/*
 * Drives the CPU cooler flow end to end under Robolectric. Three fake packages are installed, each
 * with a running service, and a sticky battery broadcast supplies a temperature. The test then
 * opens the home page, taps the CPU entry and follows each started intent by hand: first to the
 * process list, then to the result screen, and on a second tap to the OK screen. The choreographer
 * is paused, so animations and delayed posts advance only when frames moves the main looper's
 * clock.
 */
package com.lorlebex.antivirus.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.lorlebex.antivirus.cooler.activity.CoolerListActivity;
import com.lorlebex.antivirus.cooler.activity.CoolerResultActivity;
import com.lorlebex.antivirus.cooler.activity.CoolerResultOkActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {

    /**
     * With the choreographer paused, one clock step draws one frame: advance frame by frame.
     */
    private static void frames(long millis) {
        // Steps in 16 ms slices, about one frame each, and rounds up. A call with 100 runs seven
        // slices (t = 0, 16, …, 96), which is 112 ms of looper time.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static final String[] APPS = {"com.example.music", "com.example.chat", "com.example.maps"};

    @Test
    public void coolingStopsHotAppsAndCountsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String pkg : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // Every package starts with "com.example.", which is 12 characters, so the labels
            // become "music", "chat" and "maps".
            info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = pkg;
            service.service = new ComponentName(pkg, pkg + ".Sync");
            services.add(service);
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Every package gets a running service, so the cooler list has a process to show for each
        // of the three packages.
        shadowOf(am).setServices(services);
        // The temperature extra is in tenths of a degree: 423 shows later as "42.3°C".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 423));

        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // Written with commit rather than apply, so the flag is stored before MainActivity is
        // built.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        frames(100);
        main.findViewById(R.id.ll_cpu).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CoolerListActivity.class.getName(), listIntent.getComponent().getClassName());

        CoolerListActivity list = Robolectric.buildActivity(CoolerListActivity.class, listIntent).setup().get();
        // The list fills from background work, so each round sleeps real time and also runs
        // frames. After 100 rounds (about 2 s of sleep) the loop gives up silently, and the size
        // assertion below fails instead.
        for (int i = 0; i < 100 && list.processList.isEmpty(); i++) {
            Thread.sleep(20);
            frames(100);
        }
        frames(100);
        assertEquals("42.3°C", list.temperatureText.getText().toString());
        assertEquals(3, list.processList.size());
        // Rows must be ordered by cpu, highest first; equal neighbours pass.
        for (int i = 1; i < list.processList.size(); i++) {
            assertTrue(list.processList.get(i - 1).cpu >= list.processList.get(i).cpu);
        }

        // Uncheck the last row, then press and release the cool button.
        list.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // With row 2 unchecked, row 1 is the last checked row in list order, so its package should
        // be the last one killed.
        String lastCooled = list.processList.get(1).packageName;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and the point 0,0, so the release lands inside the
        // button and completes a press.
        list.coolButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.coolButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // View animations don't progress in Robolectric: run the release animation to its end.
        Animation release = list.coolButton.getAnimation();
        // The first getTransformation starts the animation at the current animation time. The
        // second, one millisecond past its duration hint, ends it, so its end listener runs. The
        // 2000 ms of frames after that let the kills and the result screen start. The shadow's
        // getBackgroundPackage then holds the last package passed to killBackgroundProcesses.
        long time = AnimationUtils.currentAnimationTimeMillis();
        release.getTransformation(time, new Transformation());
        release.getTransformation(time + release.computeDurationHint() + 1, new Transformation());
        frames(2000);

        // The kills reach ActivityManager in list order; the unchecked last row is skipped.
        assertEquals(lastCooled, shadowOf(am).getBackgroundPackage());
        Intent resultIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(CoolerResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        CoolerResultActivity result = Robolectric.buildActivity(CoolerResultActivity.class, resultIntent).setup().get();
        // Three rows minus the unchecked one gives a title of "2".
        assertEquals("2", result.titleView.getText().toString());

        // A second cooling inside the gate shows the OK screen.
        frames(3000);
        main.findViewById(R.id.ll_cpu).performClick();
        assertEquals(CoolerResultOkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
