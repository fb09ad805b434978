package com.lorlebex.antivirus.notificationtoggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.NotificationToggleActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.TorchActivity;
import com.lorlebex.antivirus.service.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import unnamed.AppSettings;
import unnamed.TorchController;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        TorchController.instance = null;
        TorchActivity.torchOn = false;
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private View bar(int id) {
        Notification n = shadowOf(manager).getNotification(id);
        assertNotNull(n);
        return n.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void toggleSettingsPostBarsWhoseButtonsSwitchWifiBluetoothAndTorch() {
        // The program's start: the application starts ControlService, which posts the main bar only.
        ShadowChoreographer.setPaused(true);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ControlService.class, service).create();
        assertNotNull(shadowOf(manager).getNotification(3154));
        assertNull(shadowOf(manager).getNotification(3155));

        // The tools page opens the toggle settings; the user turns Wi-Fi and Bluetooth on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_shortcut).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        NotificationToggleActivity toggles = Robolectric.buildActivity(NotificationToggleActivity.class, open).setup().get();
        ((Switch) toggles.findViewById(R.id.sw_wifi)).setChecked(true);
        ((Switch) toggles.findViewById(R.id.sw_bluetooth)).setChecked(true);
        View toggleBar = bar(3155);
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_bluetooth).getVisibility());
        assertEquals(View.GONE, toggleBar.findViewById(R.id.ll_camera).getVisibility());

        // The bar's buttons reach NotificationReceiver, which switches the radios (the paused
        // frames hold posted work until the clock moves on).
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiBefore = wifi.isWifiEnabled();
        toggleBar.findViewById(R.id.ll_wifi).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(!wifiBefore, wifi.isWifiEnabled());
        boolean btBefore = BluetoothAdapter.getDefaultAdapter().isEnabled();
        toggleBar.findViewById(R.id.ll_bluetooth).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(!btBefore, BluetoothAdapter.getDefaultAdapter().isEnabled());

        // Turning Wi-Fi off in the settings posts the bar again without it.
        ((Switch) toggles.findViewById(R.id.sw_wifi)).setChecked(false);
        toggleBar = bar(3155);
        assertEquals(View.GONE, toggleBar.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_bluetooth).getVisibility());

        // The main bar's flashlight opens TorchActivity, which turns the torch on, then off.
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        bar(3154).findViewById(R.id.ll_torch).performClick();
        Intent torch = shadowOf(app).getNextStartedActivity();
        assertEquals(TorchActivity.class.getName(), torch.getComponent().getClassName());
        Robolectric.buildActivity(TorchActivity.class, torch).setup();
        shadowOf(TorchController.handler.getLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        Robolectric.buildActivity(TorchActivity.class, torch).setup();
        shadowOf(TorchController.handler.getLooper()).idle();
        assertEquals(false, shadowOf(cameras).getTorchMode("0"));
    }
}
