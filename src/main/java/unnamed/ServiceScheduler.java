/*
 * Arms a repeating wakeup alarm whose PendingIntent starts the given service, first after the
 * given seconds and then again every that many seconds.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Keeps a service alive on releases without the job scheduler: an alarm starts it again every
 * given number of seconds.
 */
public class ServiceScheduler {

    public static void schedule(Context context, Class<? extends Service> service, int seconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the PendingIntent for the same service,
        // and setRepeating with an equal intent replaces the earlier alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, service),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The 1000L keeps the product long, e.g. 60 seconds gives 60000 ms; elapsed realtime
        // counts from boot, including deep sleep.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L,
                seconds * 1000L, pendingIntent);
    }
}
