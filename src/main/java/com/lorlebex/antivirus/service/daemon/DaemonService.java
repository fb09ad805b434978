/*
 * A started service that, on each start command, first tries to enter the foreground with a bare
 * notification on SDK levels below 26, ignoring any error, and then stops itself at once.
 * onDestroy leaves the foreground state, and binding always returns null.
 */
package com.lorlebex.antivirus.service.daemon;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class DaemonService extends Service {

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                startForeground(0xffff, new Notification());
            }
        } catch (Throwable e) {

        }
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
