/*
 * Robolectric tests of the battery saver flow. The first test fakes three installed apps, each
 * running a service, plus a sticky battery broadcast and BatteryManager counters. It then launches
 * the home page, creates the service the launch asked for, and opens the battery list from the
 * tools page. There it unpicks one app, presses save and follows the result and OK screens,
 * checking the count, the minutes gained, the charger and capacity texts and the Bluetooth toggle.
 * The second test starts the list with no running services and expects it to go straight to the OK
 * screen with a count of 0.
 */
package com.lorlebex.antivirus.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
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
import android.widget.TextView;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;
import com.lorlebex.antivirus.battery.activity.BatteryResultActivity;
import com.lorlebex.antivirus.battery.activity.BatteryResultOkActivity;
import com.lorlebex.antivirus.deviceinfo.view.ItemLinearLayout2;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.service.ControlService;

import org.junit.After;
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

/**
 * Work posted to the main thread runs only when a test idles the main looper, which is why each
 * step is followed by idleFor or idle.
 */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    /**
     * Each package is given one running service below, so the list is expected to hold three rows.
     */
    private static final String[] APPS = {"com.example.music", "com.example.chat", "com.example.maps"};

    @After
    public void forgetService() {
        // The service and the charge state it reads stay in statics; the next test starts afresh.
        ControlService.instance = null;
        ControlService.charging = false;
        ControlService.acPlugged = false;
    }

    @Test
    public void savingStopsPickedAppsAndShowsTimeGained() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String pkg : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // "com.example." is 12 characters, so the labels become "music", "chat" and "maps".
            info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            // Handed to the shadow ActivityManager as the running services that the list screen
            // reads.
            service.process = pkg;
            service.service = new ComponentName(pkg, pkg + ".Sync");
            services.add(service);
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(services);
        // Sent sticky so that a later registerReceiver with a null receiver returns it: level 50
        // of scale 100, charging on AC, which is what the OK screen's charger row shows.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Set so the capacity works out as 2,500,000 / 10 / 50 = 5000, the "5000mAh" checked on
        // the OK screen.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_500_000);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);

        // From the tools page's battery entry.
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // Stored before MainActivity is built, so its setup already reads the flag as set.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Runs the startup's posted work, so the service start is recorded before the next line
        // fetches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The service that the start asks for reads the charger from the battery broadcast.
        Robolectric.buildService(ControlService.class, shadowOf(app).getNextStartedService()).create();
        // Clicked in order, as a user would: the tools page first, then its battery entry.
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_battery).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(BatteryListActivity.class.getName(), listIntent.getComponent().getClassName());

        BatteryListActivity list = Robolectric.buildActivity(BatteryListActivity.class, listIntent).setup().get();
        // Frames (and the layout pass holding back posted work) run only as the clock advances.
        for (int i = 0; i < 100 && list.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(3, list.items.size());
        // 50% of 720 minutes, all of the apps' CPU time picked, one fifth of it: 72.
        assertEquals(app.getString(R.string.battery_extended, "72 "), ((TextView) list.findViewById(R.id.tv_extended)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Unpick one app with its check mark, then press and release the save button.
        list.appList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_select).performClick();
        assertTrue(!list.items.get(2).selected);
        String keptPackage = list.items.get(2).packageName;
        long pickedUsage = list.items.get(0).usage + list.items.get(1).usage;
        // The same rule with one app unpicked: 360 is half of 720, scaled by the picked apps'
        // share of totalUsage and then divided by 5. E.g. a 60% share gives 216, then 43 after
        // integer division. The long arithmetic runs before the int cast.
        int expectedMinutes = (int) (360L * pickedUsage / list.totalUsage / 5);
        long now = SystemClock.uptimeMillis();
        // A press and a release at the same instant count as a tap that starts the button's
        // animation.
        list.actionButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.actionButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the release animation to its end, as a device's frames would.
        Animation release = list.actionButton.getAnimation();
        long start = AnimationUtils.currentAnimationTimeMillis();
        release.getTransformation(start, new Transformation());
        // The first call starts the animation and the second lands past its end, so it finishes
        // and any end listener runs.
        release.getTransformation(start + release.computeDurationHint() + 1, new Transformation());
        // Two seconds of clock let the delayed work after the animation start the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent resultIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(BatteryResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Two, because one of the three apps was unpicked.
        assertEquals(2, resultIntent.getIntExtra("count", -1));
        // The shadow records the last package passed to killBackgroundProcesses; the unpicked app
        // must not be it.
        assertTrue(!keptPackage.equals(shadowOf(am).getBackgroundPackage()));

        BatteryResultActivity result = Robolectric.buildActivity(BatteryResultActivity.class, resultIntent).setup().get();
        // Waits exactly the result screen's display time, after which it opens the OK screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BatteryResultActivity.SHOW_MILLIS));
        Intent okIntent = shadowOf(result).getNextStartedActivity();
        BatteryResultOkActivity ok = Robolectric.buildActivity(BatteryResultOkActivity.class, okIntent).setup().get();
        assertEquals("2", ((TextView) ok.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(app.getString(R.string.battery_extended, expectedMinutes + " "), ((TextView) ok.findViewById(R.id.tv_extended)).getText().toString());
        // Its battery panel: the wall charger and 2,500,000 µAh held at 50%.
        assertEquals(app.getString(R.string.device_info_ac), ((ItemLinearLayout2) ok.findViewById(R.id.il_chargeingstatus)).describeText.getText().toString());
        assertEquals("5000mAh", ((ItemLinearLayout2) ok.findViewById(R.id.il_totalcapacity)).describeText.getText().toString());

        // The Bluetooth toggle switches the adapter.
        boolean before = BluetoothAdapter.getDefaultAdapter().isEnabled();
        ok.bluetoothIcon.performClick();
        assertEquals(!before, BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void noRunningAppsGoesStraightToOkScreen() {
        // With no running services set here, the list has nothing to show.
        BatteryListActivity list = Robolectric.buildActivity(BatteryListActivity.class).setup().get();
        // Polls up to 100 times until the screen finishes itself; idle runs only the tasks already
        // due and doesn't advance the clock.
        for (int i = 0; i < 100 && !list.isFinishing(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent ok = shadowOf(list).getNextStartedActivity();
        assertEquals(BatteryResultOkActivity.class.getName(), ok.getComponent().getClassName());
        // Zero, since no app was stopped.
        assertEquals(0, ok.getIntExtra("count", -1));
    }
}
