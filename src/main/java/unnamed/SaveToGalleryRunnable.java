/*
 * Action that copies the service's savePath into the shared CommonUtils.appTag field, then shows a
 * long toast with the notification_toggle_save_in_gallerry string.
 */
package unnamed;

import android.app.Application;
import android.widget.Toast;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notificationtoggle.screencapture.FloatWindowsService;

public class SaveToGalleryRunnable implements Action2 {

    public final FloatWindowsService service;

    public SaveToGalleryRunnable(FloatWindowsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        CommonUtils.appTag = service.savePath;
        // Uses the application instance, so the toast does not depend on any activity.
        Application app = MyApplication.instance;
        Toast.makeText(app, app.getResources().getString(R.string.notification_toggle_save_in_gallerry), Toast.LENGTH_LONG).show();
    }
}
