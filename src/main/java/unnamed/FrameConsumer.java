/*
 * Takes a captured bitmap, stores it in CommonUtils.cachedBitmap for the preview screen, clears
 * the capture flag, and starts PreviewPictureActivity from the service.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lorlebex.antivirus.notificationtoggle.activity.PreviewPictureActivity;
import com.lorlebex.antivirus.notificationtoggle.screencapture.FloatWindowsService;

/**
 * Shows the captured bitmap in PreviewPictureActivity; the bitmap goes over in a static field.
 */
public class FrameConsumer implements ResultCallback5 {
    public final FloatWindowsService service;

    public FrameConsumer(FloatWindowsService service) {
        this.service = service;
    }

    @Override
    public void accept(Object o) {
        CommonUtils.cachedBitmap = (Bitmap) o;
        FloatWindowsService.captureRunning = false;
        Intent intent = new Intent(service, PreviewPictureActivity.class);
        // NEW_TASK is required because the activity is started from a service, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }
}
