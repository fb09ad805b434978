/*
 * Creates the app's single notification channel on demand; callers should run ensureCreated before
 * posting on API 26 and later, since a notification on an unknown channel is not shown.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

/**
 * The notification channel the shortcut bars are posted on ("notification"), made once from
 * API 26.
 */
public class NotificationChannels {

    public static void ensureCreated() {
        // Below API 26 channels do not exist, so nothing is needed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            // The lookup means repeat calls do nothing; recreating an existing channel would only
            // update its name.
            if (manager.getNotificationChannel("notification") == null) {
                // Low importance: the bars stay in the shade without sound or heads-up.
                manager.createNotificationChannel(new NotificationChannel("notification",
                        MyApplication.instance.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
    }
}
