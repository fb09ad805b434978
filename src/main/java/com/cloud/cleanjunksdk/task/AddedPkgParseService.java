/*
 * Runs as an IntentService whose onHandleIntent moves the service to the foreground under a
 * minimum-priority ongoing notification. It then reads the package name and app label extras and
 * starts a separate thread. On API 26 and above a notification channel is registered first,
 * because the notification must name one.
 */
package com.cloud.cleanjunksdk.task;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;

import unnamed.NotificationBuilder;

public class AddedPkgParseService extends IntentService {
    static HashMap<String, String> lang_Map = new HashMap();

    public AddedPkgParseService() {
        super("IntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        //将当前service设置为前台服务状态,8.0需要设置Notification Channel
        String channelId = "";
        // From API 26 a foreground notification needs a registered channel, so the channel is
        // created before the builder is made. On older versions the builder gets the initial
        // channelId value.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId1 = "clean_id";
            // IMPORTANCE_NONE registers the channel so the foreground notification is not shown to
            // the user.
            NotificationChannel channel = new NotificationChannel(channelId1, "clean Service", NotificationManager.IMPORTANCE_NONE);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            channelId = channelId1;
        }
        // The notification is marked ongoing, minimum priority and service category, so it reads
        // as a background service and not an alert.
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.priority = Notification.PRIORITY_MIN;
        builder.category = Notification.CATEGORY_SERVICE;
        // startForeground must run before the long work begins. It posts notification id 101 and
        // marks the service foreground.
        startForeground(101, builder.build());
        String packageName = intent.getStringExtra("package_name");
        String appLabel = intent.getStringExtra("app_name");
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
