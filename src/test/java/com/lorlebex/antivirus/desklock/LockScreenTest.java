/*
 * Checks the simple lock screen. The static start method posts an intent from the application, and
 * the test builds that intent into the activity. The first test reads the battery and time texts,
 * follows the junk entry, then turns the lock setting off through the popup's switch, after which
 * start opens nothing. The second test sends plain broadcasts and idles the main looper so the
 * activity's receivers run: a battery change updates the percentage, and only the "homekey" reason
 * of close-system-dialogs finishes the screen.
 */
package com.lorlebex.antivirus.desklock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.CompoundButton;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import unnamed.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private Application app;

    @Before
    public void setUp() {
        // The singleton is static and outlives a test method; clearing it makes getInstance build
        // a fresh one for this test's application.
        AppSettings.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void lockScreenShowsTimeAndBatteryAndItsSwitchTurnsItOff() {
        // Level 42 of scale 100 gives "42%". The broadcast is sticky, so it is already there when
        // the activity starts.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // What the screen-off receiver calls.
        NewSimpleLockActivity.start(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        NewSimpleLockActivity lock = Robolectric.buildActivity(NewSimpleLockActivity.class, open).setup().get();
        assertEquals("42%", lock.batteryText.getText().toString());
        // The expected text is whatever ScreenUtils.getStatus returns, so the test follows that
        // method's format.
        assertEquals(ScreenUtils.getStatus(app), lock.timeText.getText().toString());

        lock.findViewById(R.id.ll_junk).performClick();
        assertEquals(JunkScanSDKActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // Clicking the anchor opens the popup window whose content holds the sw_lock switch.
        lock.anchorView.performClick();
        ((CompoundButton) lock.popupWindow.getContentView().findViewById(R.id.sw_lock)).setChecked(false);
        // The read defaults to true, so it returns false only if the switch stored false under
        // "setting_lock".
        assertFalse(AppSettings.getInstance().preferences.getBoolean("setting_lock", true));
        NewSimpleLockActivity.start(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void batteryBroadcastsUpdateItAndOnlyTheHomeKeyClosesIt() {
        NewSimpleLockActivity.start(app);
        NewSimpleLockActivity lock = Robolectric.buildActivity(NewSimpleLockActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // A non-sticky broadcast reaches only registered receivers, and only once the looper is
        // idled. Level 45 of scale 50 gives "90%".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90%", lock.batteryText.getText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        // The "recentapps" reason must leave the screen open; only "homekey" finishes it.
        assertFalse(lock.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }
}
