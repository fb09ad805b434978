/*
 * Fakes a device under Robolectric and checks what the device-info screen shows for it. Build
 * fields, memory info, storage stats, a sticky battery broadcast and battery properties are set
 * before either activity is built. The test then launches MainActivity, clicks through the tools
 * tab to the device-info entry, and builds DeviceInfoActivity3 from the intent that click started.
 * The screen's content is laid out, collectTexts gathers its strings, and each assertion only
 * looks for a string in that list, so order and position do not matter.
 */
package com.lorlebex.antivirus.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.CpuInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceInfoTest {

    /**
     * Walks the view tree depth-first in child order, adding each TextView's text; a TextView is
     * treated as a leaf, and a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheDeviceAsSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA);
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone X");
        ShadowBuild.setVersionRelease("14");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L * 1024 * 1024 * 1024;
        memory.availMem = 1L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        // Level 37 of scale 50 is 37 / 50 = 74%, the same figure the capacity property below
        // reports, so both battery sources agree.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        BatteryManager battery = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // The expected 4000mAh is this counter scaled to a full charge: 2,960,000 / 0.74 =
        // 4,000,000 µAh.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_960_000);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 74);

        // From the tools page's device info entry.
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // With the choreographer paused, this 100 ms clock advance lets the main screen's queued
        // frames and posts run before its tabs are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_device_info).performClick();
        // Pops the intent the device-info click started, so the activity is built from exactly
        // that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        DeviceInfoActivity3 activity = Robolectric.buildActivity(DeviceInfoActivity3.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View content = activity.findViewById(R.id.scroll_ll);
        // Measures at exactly 1080 px wide with unbounded height, then lays out at the measured
        // height, so every row of the scroll content gets a size.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 1080, content.getMeasuredHeight());

        List<String> texts = new ArrayList<>();
        collectTexts(content, texts);
        // Passing the whole list as the message shows every collected text when an expected one is
        // missing.
        assertTrue(texts.toString(), texts.contains("Phone X"));
        assertTrue(texts.toString(), texts.contains("14"));
        assertTrue(texts.toString(), texts.contains("74%"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.device_info_battery_good)));
        // 2,960,000 µAh held at 74%.
        assertTrue(texts.toString(), texts.contains("4000mAh"));
        // 4 GiB of RAM, 3 GiB of it used (75%); the screen is 640dp x 360dp at xhdpi.
        assertTrue(texts.toString(), texts.contains("4.00" + app.getString(R.string.giga_byte_short)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.head_memory_desc_percent) + " 3.00" + app.getString(R.string.giga_byte_short)));
        // At two pixels per dp for xhdpi, 640dp by 360dp becomes 1280*720.
        assertTrue(texts.toString(), texts.contains("1280*720"));
        assertTrue(texts.toString(), texts.contains("xhdpi"));
        // CPU figures come from the host's own /sys and /proc files.
        assertTrue(texts.toString(), texts.contains(CpuInfo.getCpuCoreCount() + ""));
        assertTrue(texts.toString(), texts.contains(CpuInfo.getMaxCpuFreqMhz() + "MHz"));
        // The header title carries the manufacturer set through ShadowBuild, not the model.
        assertEquals("Acme", activity.headerTitle.getText().toString());
    }
}
