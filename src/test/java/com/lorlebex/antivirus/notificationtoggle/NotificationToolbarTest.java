/*
 * Exercises the two notification bars that ControlService posts, where 3154 is the main bar and
 * 3155 the toggle bar, together with the screens their buttons open. bar inflates a posted
 * notification's remote layout into a real view so that its buttons can be clicked and their
 * visibility read. The first test goes from the app's start through the toggle settings to
 * switching Wi-Fi, Bluetooth and the torch. The second test follows the screenshot button through
 * consent, all-files access, the capture service, the saved file and its preview. openToggles,
 * tapScreenshot and consent share these steps, and setUp clears static state, including the torch
 * flag, before each test.
 */
package com.lorlebex.antivirus.notificationtoggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.NotificationToggleActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.PreviewPictureActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.ScreenPermissionActivity;
import com.lorlebex.antivirus.notificationtoggle.screencapture.ScreenCaptureService;
import com.lorlebex.antivirus.notificationtoggle.activity.TorchActivity;
import com.lorlebex.antivirus.service.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppSettings;
import unnamed.CommonUtils;
import unnamed.TorchController;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        // Static state survives from earlier tests while the application is new each time, so it
        // is reset here.
        AppSettings.instance = null;
        TorchController.instance = null;
        // With the flag false, the first TorchActivity start in a test turns the torch on and the
        // second turns it off.
        TorchActivity.torchOn = false;
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Fails at once if the id is not posted, then inflates the notification's content view into a
     * FrameLayout parent so its layout params resolve.
     */
    private View bar(int id) {
        Notification n = shadowOf(manager).getNotification(id);
        assertNotNull(n);
        // Each call inflates a new view from the latest posted notification, so it is called again
        // after every change to the bar.
        return n.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void toggleSettingsPostBarsWhoseButtonsSwitchWifiBluetoothAndTorch() {
        // The program's start: the application starts ControlService, which posts the main bar only.
        ShadowChoreographer.setPaused(true);
        // With the notice accepted, the launch goes straight to the main pages and the tools tab
        // is reachable.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The application asked for ControlService at startup, and Robolectric only recorded that
        // request.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ControlService.class.getName(), service.getComponent().getClassName());
        // create() runs onCreate, which posts the bars for the current settings; no toggle is on
        // yet, so 3155 must be absent.
        Robolectric.buildService(ControlService.class, service).create();
        assertNotNull(shadowOf(manager).getNotification(3154));
        assertNull(shadowOf(manager).getNotification(3155));

        // The tools page opens the toggle settings; the user turns Wi-Fi and Bluetooth on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        // The shortcut row on the tools page starts NotificationToggleActivity, which is built
        // from the recorded intent.
        main.findViewById(R.id.ll_shortcut).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        NotificationToggleActivity toggles = Robolectric.buildActivity(NotificationToggleActivity.class, open).setup().get();
        ((Switch) toggles.findViewById(R.id.sw_wifi)).setChecked(true);
        ((Switch) toggles.findViewById(R.id.sw_bluetooth)).setChecked(true);
        // Turning the two switches on reposts 3155 with their buttons shown, while the camera
        // button stays hidden because its switch is off.
        View toggleBar = bar(3155);
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_bluetooth).getVisibility());
        assertEquals(View.GONE, toggleBar.findViewById(R.id.ll_camera).getVisibility());

        // The bar's buttons reach NotificationReceiver, which switches the radios (the paused
        // frames hold posted work until the clock moves on).
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The starting state is read rather than assumed, so the check only asks that the click
        // flips it.
        boolean wifiBefore = wifi.isWifiEnabled();
        toggleBar.findViewById(R.id.ll_wifi).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The idle above lets the receiver's posted work run before the state is read.
        assertEquals(!wifiBefore, wifi.isWifiEnabled());
        boolean btBefore = BluetoothAdapter.getDefaultAdapter().isEnabled();
        toggleBar.findViewById(R.id.ll_bluetooth).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(!btBefore, BluetoothAdapter.getDefaultAdapter().isEnabled());

        // Turning Wi-Fi off in the settings posts the bar again without it.
        ((Switch) toggles.findViewById(R.id.sw_wifi)).setChecked(false);
        // Re-inflated from the reposted notification, since the earlier view still shows the old
        // layout.
        toggleBar = bar(3155);
        assertEquals(View.GONE, toggleBar.findViewById(R.id.ll_wifi).getVisibility());
        assertEquals(View.VISIBLE, toggleBar.findViewById(R.id.ll_bluetooth).getVisibility());

        // The main bar's flashlight opens TorchActivity, which turns the torch on, then off.
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Adds camera "0" reporting a flash unit, so the torch has a camera to switch.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        // The camera permission is granted before the torch button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The torch button lives on the main bar, 3154, not on the toggle bar.
        bar(3154).findViewById(R.id.ll_torch).performClick();
        // The bar's intent starts from the application, so the application's queue is read rather
        // than an activity's.
        Intent torch = shadowOf(app).getNextStartedActivity();
        assertEquals(TorchActivity.class.getName(), torch.getComponent().getClassName());
        Robolectric.buildActivity(TorchActivity.class, torch).setup();
        // The torch work is posted to TorchController's handler, so that handler's looper is idled
        // rather than the main one.
        shadowOf(TorchController.handler.getLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // A second start of TorchActivity switches the torch back off.
        Robolectric.buildActivity(TorchActivity.class, torch).setup();
        shadowOf(TorchController.handler.getLooper()).idle();
        assertEquals(false, shadowOf(cameras).getTorchMode("0"));
    }

    /** Opens the toggle settings from the program's start and turns the given switch on. */
    private NotificationToggleActivity openToggles(int switchId) {
        // Frames are paused before launch, as in the other tests, so the pulsing home page cannot
        // stall the looper.
        ShadowChoreographer.setPaused(true);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_shortcut).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        NotificationToggleActivity toggles = Robolectric.buildActivity(NotificationToggleActivity.class, open).setup().get();
        ((Switch) toggles.findViewById(switchId)).setChecked(true);
        // Clears the service starts recorded during launch and switching, so later checks see only
        // the screenshot flow's starts.
        shadowOf(app).clearStartedServices();
        return toggles;
    }

    /** Taps the toggle bar's screenshot button and opens the screen it starts. */
    private ScreenPermissionActivity tapScreenshot() {
        // Clears earlier recorded starts so the next intent read belongs to this tap.
        shadowOf(app).clearNextStartedActivities();
        // The bar is inflated afresh on every tap.
        bar(3155).findViewById(R.id.ll_screenshot).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenPermissionActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ScreenPermissionActivity.class, open).setup().get();
    }

    /** The system's consent answer: a projection token that may capture video. */
    private Intent consent() {
        // queryLocalInterface on this binder returns the attached object for the projection
        // descriptor, so code that reads the extra as an IMediaProjection gets it in process.
        Binder token = new Binder();
        token.attachInterface(new IMediaProjection.Default() {
            @Override
            public boolean canProjectVideo() {
                return true;
            }

            @Override
            public boolean isValid() {
                return true;
            }
        }, "android.media.projection.IMediaProjection");
        // The token sits under EXTRA_MEDIA_PROJECTION, which is where MediaProjectionManager reads
        // the consent result's token.
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotAsksForAccessAndConsentThenSavesAndPreviewsEachCapture() throws Exception {
        // The phone's shared storage: Environment.isExternalStorageManager() reads its first dir.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Only the screenshot switch is turned on, so the toggle bar shows its screenshot button.
        openToggles(R.id.sw_screenshot);

        // Cancelling the consent starts nothing and closes the screen.
        ScreenPermissionActivity permission = tapScreenshot();
        // The consent request is the screen's first recorded start; answering it CANCELED with no
        // data must start nothing.
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(permission.isFinishing());
        // A cancelled request leaves no capture marked as running.
        assertEquals(false, ScreenCaptureService.captureInProgress);

        // First use without all-files access: access is allowed in Settings, then consent is given.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // MODE_IGNORED makes all-files access read as withheld for this package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        permission = tapScreenshot();
        // Without access, the screen records the consent request first and the Settings page
        // second, so they are read from the queue in that order.
        Intent ask = shadowOf(permission).getNextStartedActivity();
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Access is allowed before the Settings result is delivered, as after the user allows it
        // there.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The Settings result is delivered first and the consent second, and the consent carrying
        // its token starts ScreenCaptureService.
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(permission).receiveResult(ask, Activity.RESULT_OK, consent());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), start.getComponent().getClassName());
        assertTrue(permission.isFinishing());

        // With access held, each tap saves a PNG of the screen's size and previews it.
        ServiceController<ScreenCaptureService> service = Robolectric.buildService(ScreenCaptureService.class, start).create();
        // Two taps: the second goes through consent again but not Settings, because access is now
        // held.
        for (int tap = 0; tap < 2; tap++) {
            if (tap > 0) {
                permission = tapScreenshot();
                shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivity(), Activity.RESULT_OK, consent());
                assertTrue(permission.isFinishing());
                assertNotNull(shadowOf(app).getNextStartedService());
            }
            // appTag is cleared so that it can serve as the signal: the capture sets it to the
            // saved file's path.
            CommonUtils.appTag = null;
            shadowOf(app).clearNextStartedActivities();
            // Flags 0 and start ids 1 then 2, one for each tap.
            service.startCommand(0, tap + 1);
            // Polls at most 100 times, each moving the clock 100 ms and sleeping 20 ms so work on
            // other threads can finish: up to about 2 s of real time and 10 s of clock.
            for (int wait = 0; wait < 100 && CommonUtils.appTag == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // The host's reader hands blank frames even with no producer: the screen's mirror is checked.
            assertNotNull(service.get().virtualDisplay);
            File png = new File(CommonUtils.appTag);
            // The file is saved in a directory named Screenshots.
            assertEquals("Screenshots", png.getParentFile().getName());
            BitmapFactory.Options size = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the size and type, without allocating pixels.
            size.inJustDecodeBounds = true;
            byte[] bytes = Files.readAllBytes(png.toPath());
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, size);
            assertEquals("image/png", size.outMimeType);
            // The saved image must match the display's width and height in pixels.
            assertEquals(app.getResources().getDisplayMetrics().widthPixels, size.outWidth);
            assertEquals(app.getResources().getDisplayMetrics().heightPixels, size.outHeight);
            // Deleted so that the next tap's check reads only its own new file.
            png.delete();
            // After saving, the service starts PreviewPictureActivity from the application.
            Intent preview = shadowOf(app).getNextStartedActivity();
            assertEquals(PreviewPictureActivity.class.getName(), preview.getComponent().getClassName());
            PreviewPictureActivity shown = Robolectric.buildActivity(PreviewPictureActivity.class, preview).setup().get();
            // The preview must show an image of the same width as the saved file.
            assertEquals(size.outWidth, shown.previewImage.getDrawable().getIntrinsicWidth());
            // The flag is cleared after each capture, which lets the next tap start another one.
            assertEquals(false, ScreenCaptureService.captureInProgress);
        }
    }
}
