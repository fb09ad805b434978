/*
 * Lazily created singleton. initialize makes one shared handler thread, gets the CameraManager
 * through MyApplication.instance and picks a camera id. setTorch then switches that camera's
 * torch, and returns without effect until initialize has run. Both steps log camera exceptions and
 * swallow them. TorchOnRunnable and TorchSwitchRunnable wrap setTorch for posting to the static
 * handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.lorlebex.antivirus.base.MyApplication;

/**
 * Switches the camera flash used as a flashlight. Camera calls run on its own handler thread.
 */
public class TorchController {

    public static TorchController instance;
    public static Handler handler;

    /**
     * 1 while the flashlight is on, 0 while it is off.
     */
    public int flashState = 0;
    public CameraManager cameraManager;
    public String cameraId;

    /**
     * Synchronized, so two threads calling it at once get the same instance.
     */
    public static synchronized TorchController getInstance() {
        if (instance == null) {
            instance = new TorchController();
        }
        return instance;
    }

    /**
     * Finds the first camera with a flash. Without one, cameraId stays null and switching does
     * nothing.
     */
    public void initialize() {
        // The handler is static and created only once, so calling initialize again reuses the same
        // thread.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("torch");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        cameraManager = (CameraManager) MyApplication.instance.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // A camera that reports no value for FLASH_INFO_AVAILABLE is treated as having no
                // flash.
                if (hasFlash != null && hasFlash) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public void setTorch(boolean on) {
        if (cameraManager == null || cameraId == null) {
            return;
        }
        try {
            // Failures such as the camera being in use are logged and not rethrown, so callers
            // never see them.
            cameraManager.setTorchMode(cameraId, on);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
