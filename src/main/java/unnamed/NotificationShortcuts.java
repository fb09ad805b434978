/*
 * Builds and posts up to two ongoing notifications from RemoteViews layouts: a main one with fixed
 * shortcut buttons, and a toggle one whose tiles appear only for shortcuts enabled in AppSettings.
 * showNotifications keeps both notifications and their managers in static fields. The update
 * methods later change an icon in those stored views and repost under the same id, which replaces
 * the shown notification. The update methods therefore depend on showNotifications having run
 * first. The toggle notification is only built when the stored screen_shot_number preference is
 * non-zero.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RemoteViews;

import com.lorlebex.antivirus.appmanager.AppManagerActivity;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.boost.activity.BTActivity;
import com.lorlebex.antivirus.cooler.activity.CoolerTransferActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JTActivity;
import com.lorlebex.antivirus.notificationtoggle.NotificationReceiver;
import com.lorlebex.antivirus.notificationtoggle.activity.NotificationToggleActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.ScreenPermissionActivity;
import com.lorlebex.antivirus.notificationtoggle.activity.TorchActivity;

/**
 * Notification displayed in the notification bar
 */
public class NotificationShortcuts {
    /**
     * Shared with the update methods below; each stays null until showNotifications assigns it.
     */
    public static Notification toggleNotification,mainNotification;
    public static NotificationManager toggleNotificationManager,mainNotificationManager;

    @TargetApi(16)
    public static void showNotifications(Context context){
        NotificationChannels.ensureCreated();
        NotificationBuilder builder = new NotificationBuilder(MyApplication.instance,
                "notification");
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away by the user.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT,true);
        builder.priority = 2;
        // views is the main layout with fixed buttons; views1 is the toggle layout, whose tiles
        // are made visible one by one in the loop below.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_bar);
        RemoteViews views1 = new RemoteViews(context.getPackageName(), R.layout.notification_bar1);

        // assign the button actions
        // boost
        Intent intentBoost = new Intent(context, BTActivity.class);
        intentBoost.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentBoost;
        // On API 31 and later a PendingIntent must state its mutability, and this branch passes
        // FLAG_MUTABLE alone, so the update flag applies only below 31. Every activity
        // PendingIntent here uses request code 0, but they target different activity classes, so
        // they stay distinct because Intent matching includes the component.
        if (Build.VERSION.SDK_INT >= 31)
            pendingIntentBoost = PendingIntent.getActivity(context, 0, intentBoost, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntentBoost = PendingIntent.getActivity(context, 0, intentBoost, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.ll_boost, pendingIntentBoost);

        Intent intentClean = new Intent(context, JTActivity.class);
        intentClean.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentClean;
        if (Build.VERSION.SDK_INT >= 31)
            pendingIntentClean = PendingIntent.getActivity(context, 0, intentClean, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntentClean = PendingIntent.getActivity(context, 0, intentClean, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.ll_clean, pendingIntentClean);

        // torch
        Intent intentTorch = new Intent(context, TorchActivity.class);
        intentTorch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentTorch;
        if (Build.VERSION.SDK_INT >= 31)
            pendingIntentTorch = PendingIntent.getActivity(context, 0, intentTorch, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntentTorch = PendingIntent.getActivity(context, 0, intentTorch, PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(R.id.ll_torch, pendingIntentTorch);

        //cooler
        Intent intentCooler = new Intent(context, CoolerTransferActivity.class);
        intentCooler.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntentCooler;
        if (Build.VERSION.SDK_INT >= 31)
            pendingIntentCooler = PendingIntent.getActivity(context, 0, intentCooler, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntentCooler = PendingIntent.getActivity(context, 0, intentCooler, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.ll_cooler, pendingIntentCooler);

        // toggle
        Intent intent8 = new Intent(context, NotificationToggleActivity.class);
        intent8.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent8;
        if (Build.VERSION.SDK_INT >= 31)
            pendingIntent8 = PendingIntent.getActivity(context, 0, intent8, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntent8 = PendingIntent.getActivity(context, 0, intent8, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.ll_toggle, pendingIntent8);

        // selected toggles
        String[] shortcutNames = {"com.lorlebex.antivirus.notification_torch",
                "com.lorlebex.antivirus.notification_wifi",
                "com.lorlebex.antivirus.notification_screenshot",
                "com.good.notification_bluetooth",
                "com.lorlebex.antivirus.notification_camera",
                "com.lorlebex.antivirus.notification_clock",
                "com.lorlebex.antivirus.notification_calendar",
                "com.lorlebex.antivirus.notification_apps",
                "com.lorlebex.antivirus.notification_file",
                "com.lorlebex.antivirus.notification_browser",
                "com.lorlebex.antivirus.notification_picture",
                "com.lorlebex.antivirus.notification_data"};


        final AppSettings appSettings = AppSettings.getInstance();
        int i = 0;

        for (i = 0; i < shortcutNames.length; i++) {

            // Disabled shortcuts are skipped, so their tiles keep whatever visibility the layout
            // itself gives them.
            if (appSettings.isEnabled(shortcutNames[i])) {
                switch (shortcutNames[i]) {
                    case "com.lorlebex.antivirus.notification_wifi": {
                        // Broadcasts to NotificationReceiver all use request code 0 and are kept
                        // apart only by their action strings; two entries with the same action
                        // would replace each other under FLAG_CANCEL_CURRENT.
                        Intent intentWifi = new Intent(context, NotificationReceiver.class);
                        intentWifi.setAction("com.lorlebex.antivirus.notification_wifi");
                        PendingIntent pendingIntentWifi = PendingIntent.getBroadcast(context, 0, intentWifi, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                        views1.setViewVisibility(R.id.ll_wifi, View.VISIBLE);
                        views1.setOnClickPendingIntent(R.id.ll_wifi, pendingIntentWifi);
                    }
                    break;
                    case "com.lorlebex.antivirus.notification_camera": {
                        Intent intent8_1;
                        intent8_1 = new Intent();
                        // This intent names no component, so the system resolves it to whichever
                        // app handles image capture.
                        intent8_1.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent8_1.addCategory(Intent.CATEGORY_DEFAULT);
                        intent8_1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pendingIntent8_1 = PendingIntent.getActivity(context, 0, intent8_1, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                        views1.setViewVisibility(R.id.ll_camera, View.VISIBLE);
                        views1.setOnClickPendingIntent(R.id.ll_camera, pendingIntent8_1);
                    }
                    break;
                    case "com.lorlebex.antivirus.notification_clock": {
                        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
                        notificationIntent.setAction("com.lorlebex.antivirus.notification_clock");
                        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                            views1.setViewVisibility(R.id.ll_clock, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_clock, contentIntent);
                    }
                    break;
                    case "com.lorlebex.antivirus.notification_screenshot": {
                        Intent intentSS = new Intent(context, ScreenPermissionActivity.class);
                        intentSS.addCategory(Intent.CATEGORY_DEFAULT);
                        intentSS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent pendingIntentSS = PendingIntent.getActivity(context, 0, intentSS, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                            views1.setViewVisibility(R.id.ll_screenshot, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_screenshot, pendingIntentSS);
                    }
                    break;
                    case "com.good.notification_bluetooth": {
                        Intent intentBT = new Intent(context, NotificationReceiver.class);
                        intentBT.setAction("com.good.notification_bluetooth");
                        PendingIntent pendingIntentBT = PendingIntent.getBroadcast(context, 0, intentBT, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                            views1.setViewVisibility(R.id.ll_bluetooth, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_bluetooth, pendingIntentBT);

                    }
                    break;
                    case "com.lorlebex.antivirus.notification_calendar":
                        try {
                            PendingIntent pendingIntent8_1;
                            // The first calendar package is tried, then the second. If neither has
                            // a launch intent, the calendar tile is not made visible, and any
                            // exception is ignored.
                            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.calendar");
                            if (intent != null) {
                                pendingIntent8_1 = PendingIntent.getActivity(context, 0, intent, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                                views1.setViewVisibility(R.id.ll_calendar, View.VISIBLE);
                                views1.setOnClickPendingIntent(R.id.ll_calendar, pendingIntent8_1);
                            } else {
                                Intent intentCalendar = context.getPackageManager().getLaunchIntentForPackage("com.google.android.calendar");
                                if (intentCalendar != null) {
                                    pendingIntent8_1 = PendingIntent.getActivity(context, 0, intentCalendar, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                                    views1.setViewVisibility(R.id.ll_calendar, View.VISIBLE);
                                    views1.setOnClickPendingIntent(R.id.ll_calendar, pendingIntent8_1);
                                }
                            }
                        } catch (Exception ignore) {

                        }
                        break;

                    case "com.lorlebex.antivirus.notification_data": {
                        Intent notificationIntent = new Intent(context, NotificationReceiver.class);
                        notificationIntent.setAction("com.lorlebex.antivirus.notification_data");
                        PendingIntent mobileDataPI = PendingIntent.getBroadcast(context, 0, notificationIntent, withImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
                            views1.setViewVisibility(R.id.ll_mobile_data, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_mobile_data, mobileDataPI);

                    }
                    break;

                    case "com.lorlebex.antivirus.notification_apps": {
                        Intent notificationIntent = new Intent(context, AppManagerActivity.class);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
                            views1.setViewVisibility(R.id.ll_apps, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_apps, contentIntent);
                    }
                    break;
                    case "com.lorlebex.antivirus.notification_file": {
                        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        fileIntent.setType("file/*");
                        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, fileIntent, withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
                            views1.setViewVisibility(R.id.ll_file, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_file, contentIntent);
                    }
                    break;
                    case "com.lorlebex.antivirus.notification_browser":

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                        context.sendBroadcast(browserIntent);
                        // The same ACTION_VIEW intent backs the browser tile's PendingIntent.
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, browserIntent, withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
                            views1.setViewVisibility(R.id.ll_browser, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_browser, contentIntent);
                        break;
                    case "com.lorlebex.antivirus.notification_picture": {
                        Intent intentPic = new Intent(Intent.ACTION_PICK, null);
                        intentPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        intentPic.setAction(Intent.ACTION_GET_CONTENT);
                        PendingIntent pendingIntentPic = PendingIntent.getActivity(context, 0, intentPic, withImmutable(PendingIntent.FLAG_UPDATE_CURRENT));
                            views1.setViewVisibility(R.id.ll_picture, View.VISIBLE);
                            views1.setOnClickPendingIntent(R.id.ll_picture, pendingIntentPic);

                    }
                    break;
                }
            }
        }

        // The icon is set on the builder's notification before building, so both notifications
        // built below share it.
        builder.notification.icon = R.drawable.notification_toggle_small;
        mainNotification = builder.build();
        // The expanded and collapsed views are the same RemoteViews, so both states look alike.
        mainNotification.bigContentView= views;
        mainNotification.contentView = views;
        mainNotificationManager = (NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reposting under this id later, as updateTorchState does, replaces this notification
        // rather than adding another.
        mainNotificationManager.notify(3154, mainNotification);
        // With a stored count of 0, the method returns here and leaves the toggle fields as they
        // were, null on a first run.
        int count = appSettings.preferences.getInt("screen_shot_number", 0);
        if (count == 0)
            return;

        // A second build from the same builder gives a separate Notification with the same flag,
        // priority and icon; its views are then swapped for views1.
        toggleNotification = builder.build();
        // Any exception in this block is swallowed, so toggleNotification can be stored without
        // ever being posted, leaving toggleNotificationManager unset.
        try {
            final int version = Build.VERSION.SDK_INT;
            toggleNotification.bigContentView = views1;
            toggleNotification.contentView = views1;

            if (toggleNotification.contentView != null) {
                // Wifi and bluetooth icons are set to the current state before posting, so the
                // tiles start correct. This reads the preference directly, with false as the
                // default.
                if (appSettings.preferences.getBoolean("com.lorlebex.antivirus.notification_wifi", false)) {
                    try {
                        final WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wm.isWifiEnabled()) {
                            toggleNotification.contentView.setImageViewResource(R.id.iv_wifi, R.drawable.wifi_on);
                        } else {
                            toggleNotification.contentView.setImageViewResource(R.id.iv_wifi, R.drawable.wifi_off);
                        }
                    } catch (Exception e) {
                        // If the wifi state can't be read, the tile shows the off icon.
                        toggleNotification.contentView.setImageViewResource(R.id.iv_wifi, R.drawable.wifi_off);
                    }
                }

                if (appSettings.preferences.getBoolean("com.good.notification_bluetooth", false)) {
                    if (CommonUtils.isBluetoothEnabled()) {
                        toggleNotification.contentView.setImageViewResource(R.id.iv_bluetooth, R.drawable.bluetooth_on);
                    } else {
                        toggleNotification.contentView.setImageViewResource(R.id.iv_bluetooth, R.drawable.bluetooth_off);
                    }
                }
            }
            toggleNotificationManager = (NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            toggleNotificationManager.notify(3155, toggleNotification);
        }
        catch(Exception e){

        }

    }

    /**
     * Does nothing unless the wifi shortcut preference is on and the toggle notification and its
     * view exist. It then swaps the icon and reposts, which replaces the shown notification; every
     * exception is swallowed.
     */
    public static void updateWifiState(boolean isEnabled) {
        try {
            AppSettings appSettings = AppSettings.getInstance();
            if (appSettings.preferences.getBoolean("com.lorlebex.antivirus.notification_wifi", false)) {
                if (toggleNotification != null && toggleNotification.contentView != null && mainNotificationManager != null) {
                    if (isEnabled) {
                        toggleNotification.contentView.setImageViewResource(R.id.iv_wifi, R.drawable.wifi_on);
                        toggleNotificationManager.notify(3155, toggleNotification);
                    } else {
                        toggleNotification.contentView.setImageViewResource(R.id.iv_wifi, R.drawable.wifi_off);
                        toggleNotificationManager.notify(3155, toggleNotification);
                    }
                }
            }
        }catch(Exception e){

        }
    }

    /**
     * There are no null checks or catch here. showNotifications must already have built and posted
     * the toggle notification, or a NullPointerException reaches the caller.
     */
    public static void updateBluetoothState(boolean isEnabled) {
        if (isEnabled) {
            toggleNotification.contentView.setImageViewResource(R.id.iv_bluetooth, R.drawable.bluetooth_on);
            toggleNotificationManager.notify(3155, toggleNotification);
        } else {
            toggleNotification.contentView.setImageViewResource(R.id.iv_bluetooth, R.drawable.bluetooth_off);
            toggleNotificationManager.notify(3155, toggleNotification);
        }
    }

    /**
     * If mainNotification is still null, the resulting exception is caught and the call does
     * nothing.
     */
    public static void updateTorchState(boolean isEnabled) {
        try {
            if (mainNotification.contentView != null && mainNotificationManager != null) {
                if (isEnabled) {
                    mainNotification.contentView.setImageViewResource(R.id.iv_torch, R.drawable.flash_on);
                    mainNotificationManager.notify(3154, mainNotification);
                } else {
                    mainNotification.contentView.setImageViewResource(R.id.iv_torch, R.drawable.flash_off);
                    mainNotificationManager.notify(3154, mainNotification);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Cancels the notification with the given id; any failure, such as a missing service, is
     * ignored.
     */
    public static void cancelNotification(Context context,int NOTIFICATION_ID2){
        try {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);
            nMgr.cancel(NOTIFICATION_ID2);
        }catch(Exception e){
            //fail no action
        }
    }

    /**
     * On API 23 and later FLAG_IMMUTABLE is ORed in. For example, FLAG_CANCEL_CURRENT on API 30
     * becomes FLAG_CANCEL_CURRENT|FLAG_IMMUTABLE, while on API 22 it is returned unchanged.
     */
    private static int withImmutable(int flags) {
        return Build.VERSION.SDK_INT >= 23 ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }


}
