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
import android.os.Looper;
import android.view.View;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopBoostActivity;
import com.lorlebex.antivirus.desktopshortcut.activity.DesktopSettingActivity;
import com.lorlebex.antivirus.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class DesktopShortcutTest {

    private Application app;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void boostShortcutIsPinnedAndStopsRunningApps() throws Exception {
        ShortcutManager shortcuts = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        DesktopSettingActivity setting = Robolectric.buildActivity(DesktopSettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_boost).performClick();
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent launch = pinned.get(0).getIntent();
        assertEquals(DesktopBoostActivity.class.getName(), launch.getComponent().getClassName());

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo game = new ActivityManager.RunningServiceInfo();
        game.process = "com.example.game";
        game.service = new ComponentName("com.example.game", "com.example.game.Music");
        shadowOf(am).setServices(Collections.singletonList(game));

        DesktopBoostActivity boost = Robolectric.buildActivity(DesktopBoostActivity.class, launch).setup().get();
        for (int i = 0; i < 50 && boost.resultLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.game"));
        assertTrue(boost.resultText.getText().toString().startsWith("1 apps stopped"));
    }
}
