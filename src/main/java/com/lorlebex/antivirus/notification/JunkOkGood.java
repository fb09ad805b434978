/*
 * A NotificationListenerService that, for each posted notification, checks the cleaner switch, the
 * clearable flag and the marked package set. If all pass, it stores the package, title, text and
 * post time as a NotificationInfoSave and removes the notification from the status bar.
 * isAccessEnabled reports whether the system lists this service as granted. getMarkedApps returns
 * a copy of the marked packages that NotificationSettingsActivity edits and saves back. Saves run
 * under the NotificationLock class monitor, the same one NotificationListActivity holds while
 * deleting all rows.
 */
package com.lorlebex.antivirus.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.lorlebex.antivirus.notification.bean.NotificationInfoSave;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.Logger2;
import unnamed.NotificationLock;

/**
 * The notification cleaner's listener: while the cleaner is on, a clearable notification of an
 * app marked in NotificationSettingsActivity is stored and taken off the status bar.
 */
public class JunkOkGood extends NotificationListenerService {

    /**
     * Packages whose notifications are collected, as NotificationSettingsActivity stores them.
     */
    public static final String MARKED_APPS_KEY = "notification_cleaner_apps";

    /**
     * Whether the user has granted this listener notification access.
     */
    public static boolean isAccessEnabled(Context context) {
        ComponentName component = new ComponentName(context, JunkOkGood.class);
        // From API 27 NotificationManager answers directly. Older versions parse the secure
        // setting, a colon-separated list of flattened component names.
        if (Build.VERSION.SDK_INT >= 27) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.isNotificationListenerAccessGranted(component);
        }
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (flat == null) {
            // A missing setting means no listener is enabled at all.
            return false;
        }
        for (String name : flat.split(":")) {
            // unflattenFromString returns null for an entry it cannot parse, and equals against
            // null is false, so such entries are skipped.
            ComponentName enabled = ComponentName.unflattenFromString(name);
            if (component.equals(enabled)) {
                return true;
            }
        }
        return false;
    }

    public static Set<String> getMarkedApps() {
        // Copied into a new HashSet because the set returned by getStringSet must not be modified;
        // callers may edit the copy.
        return new HashSet<>(AppSettings.getInstance().preferences.getStringSet(MARKED_APPS_KEY, new HashSet<String>()));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The switch defaults to off, so nothing is collected until it has been stored as true.
        if (!AppSettings.getInstance().preferences.getBoolean("notification_cleaner_switch_key", false)) {
            return;
        }
        // Notifications the user cannot dismiss are left alone, as are those of unmarked apps. The
        // marked set is reread from preferences on every post, so changes apply to the next
        // notification.
        if (!sbn.isClearable() || !getMarkedApps().contains(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        NotificationInfoSave info = new NotificationInfoSave();
        info.packageName = sbn.getPackageName();
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // A missing title or text is stored as an empty string rather than null.
        info.title = title == null ? "" : title.toString();
        info.content = text == null ? "" : text.toString();
        info.postTime = sbn.getPostTime();
        synchronized (NotificationLock.class) {
            try {
                // A failed save is only logged, and the cancellation below still runs.
                info.save();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        try {
            // Cancelling by key removes the notification from the status bar. Any exception is
            // logged instead of thrown, so one failing post does not end the callback abnormally.
            cancelNotification(sbn.getKey());
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
