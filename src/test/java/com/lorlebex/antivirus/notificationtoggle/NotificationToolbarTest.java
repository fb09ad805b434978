package com.lorlebex.antivirus.notificationtoggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.lorlebex.antivirus.notificationtoggle.activity.NotificationToggleActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.TorchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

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
        // The tools page opens the toggle settings; the user turns Wi-Fi and Bluetooth on.
        NotificationToggleActivity toggles = Robolectric.buildActivity(NotificationToggleActivity.class).setup().get();
        ((Switch) toggles.findViewById(R.id.sw_wifi)).setChecked(true);
        ((Switch) toggles.findViewById(R.id.sw_bluetooth)).setChecked(true);
        View toggleBar = bar(3155);
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_bluetooth).getVisibility());
        assertEquals(View.GONE, toggleBar.findViewById(R.id.ll_camera).getVisibility());

        // The bar's buttons reach NotificationReceiver, which switches the radios.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiBefore = wifi.isWifiEnabled();
        toggleBar.findViewById(R.id.ll_wifi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!wifiBefore, wifi.isWifiEnabled());
        boolean btBefore = BluetoothAdapter.getDefaultAdapter().isEnabled();
        toggleBar.findViewById(R.id.ll_bluetooth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
