/*
 * Tests the desktop shortcuts reached from the home page's tools entry. setUp fakes one running
 * service, enables pinning, and opens DesktopSettingActivity. pin clicks one of its entries and
 * returns the intent of the shortcut that was added. Each test then builds the target activity
 * from that intent: the boost screen force-stops the fake app, the cooler runs a countdown, and
 * the battery screen reports level and saved time before closing. The cooler test swaps RxJava's
 * computation scheduler for a TestScheduler so virtual time moves only when the test says;
 * tearDown resets the plugins so the swap ends with the test.
 */
package com.lorlebex.antivirus.desktopshortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBatteryActivity;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopCoolerActivity;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopSettingActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.AppSettings;
import unnamed.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class DesktopShortcutTest {

    private Application app;
    private ActivityManager am;
    private ShortcutManager shortcuts;
    private DesktopSettingActivity setting;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        // Both statics outlive a test method: the settings of the last application and the last
        // tapped view. Resetting them keeps an earlier test from reaching into this one.
        AppUtils2.lastTapKey = 0;
        app = RuntimeEnvironment.getApplication();
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A single service of a single package, so the boost and cooler screens are expected to
        // report "1 apps stopped".
        ActivityManager.RunningServiceInfo game = new ActivityManager.RunningServiceInfo();
        game.process = "com.example.game";
        game.service = new ComponentName("com.example.game", "com.example.game.Music");
        shadowOf(am).setServices(Collections.singletonList(game));
        shortcuts = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        // Pinning is switched on explicitly, so the shadow accepts the pin requests the settings
        // screen makes.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        // From the program's start: the tools page's desktop shortcut entry.
        ShadowChoreographer.setPaused(true);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs 100 ms of the paused main looper so the home page's startup posts finish before the
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_shortcut_desktop).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        setting = Robolectric.buildActivity(DesktopSettingActivity.class, open).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Clicks an entry of the desktop settings and returns the intent of the shortcut it pinned. */
    private Intent pin(int entryId, Class<?> expected) {
        // Counting before the click lets pin require exactly one new shortcut. The match is then
        // made by target class, so the order getPinnedShortcuts returns does not matter.
        int before = shortcuts.getPinnedShortcuts().size();
        setting.findViewById(entryId).performClick();
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(before + 1, pinned.size());
        for (ShortcutInfo info : pinned) {
            if (info.getIntent().getComponent().getClassName().equals(expected.getName())) {
                return info.getIntent();
            }
        }
        throw new AssertionError("no pinned shortcut opens " + expected.getName());
    }

    /**
     * Polls at most 50 rounds, each 20 ms of real sleep plus 100 ms of looper time. It returns
     * silently on timeout, leaving the assertion that follows to fail.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 50 && view.getVisibility() != visibility; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void boostShortcutIsPinnedAndStopsRunningApps() throws Exception {
        Intent launch = pin(R.id.ll_boost, DesktopBoostActivity.class);
        DesktopBoostActivity boost = Robolectric.buildActivity(DesktopBoostActivity.class, launch).setup().get();
        waitFor(boost.resultLayout, View.VISIBLE);
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(boost.resultText.getText().toString().startsWith("1 apps stopped"));
        // The same shortcut is not pinned twice.
        setting.findViewById(R.id.ll_boost).performClick();
        // A second click on the boost entry must leave the pinned count at one.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }

    @Test
    public void coolerCountsDownAndBatteryShowsLevelAndSavedTime() throws Exception {
        final TestScheduler clock = new TestScheduler();
        // After this, every computation-scheduler lookup returns the test clock. Intervals built
        // on it fire only when the test triggers or advances it.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        Intent coolerLaunch = pin(R.id.ll_cooler, DesktopCoolerActivity.class);
        Intent batteryLaunch = pin(R.id.ll_battery, DesktopBatteryActivity.class);

        DesktopCoolerActivity cooler = Robolectric.buildActivity(DesktopCoolerActivity.class, coolerLaunch).setup().get();
        // The countdown is set up off the main thread: wait for its first tick.
        for (int i = 0; i < 50 && !"9s".equals(cooler.countdownView.getText().toString()); i++) {
            Thread.sleep(20);
            // triggerActions runs tasks due at the current virtual time without moving it, so the
            // loop only lets the first tick arrive.
            clock.triggerActions();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        // From "9s", three virtual seconds bring the countdown to "6s".
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("6s", cooler.countdownView.getText().toString());
        // Ten more seconds run past the countdown's end, and the result text then becomes visible.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor(cooler.resultText, View.VISIBLE);
        assertEquals("1 apps stopped, CPU cooled", cooler.resultText.getText().toString());

        // Level 25 of scale 50 is shown as "50%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 25).putExtra(BatteryManager.EXTRA_SCALE, 50));
        DesktopBatteryActivity battery = Robolectric.buildActivity(DesktopBatteryActivity.class, batteryLaunch).setup().get();
        assertEquals("50%", battery.levelText.getText().toString());
        // textTask is assigned off the main thread; the clock is advanced only once it exists, so
        // its tick is not missed.
        for (int i = 0; i < 50 && battery.textTask == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 720 min × 50 % / 5 = 72 min given back.
        assertEquals("Battery life extended by 72 min", battery.batteryText.getText().toString());
        // Nine charges run over the battery, then the window closes.
        for (int i = 0; i < 300 && !battery.isFinishing(); i++) {
            // Up to 300 rounds of 100 ms, 30 s of looper time, for the charges to run and the
            // window to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(battery.isFinishing());
    }
}
