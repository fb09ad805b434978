/*
 * Tests the notification cleaner that is reached from the tools page. openFromTools launches
 * MainActivity with the notice accepted and returns the recorded start of the cleaner row, which
 * is the list when listener access is granted and the guide otherwise. The main test installs two
 * launcher apps, marks one of them in the cleaner's settings and posts notifications to a
 * JunkOkGood listener by hand. It then checks that only the marked app's notifications are listed,
 * that cleaning empties both the list and the shared store, and what the result screen reports.
 * setUp clears static state so that each test starts from its own settings.
 */
package com.lorlebex.antivirus.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.notification.activity.NotificationGuideActivity;
import com.lorlebex.antivirus.notification.activity.NotificationListActivity;
import com.lorlebex.antivirus.notification.activity.NotificationOkActivity;
import com.lorlebex.antivirus.notification.activity.NotificationSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        // Static fields outlive each test while the application is new every time, so these are
        // reset to keep the tests independent.
        AppSettings.instance = null;
        AppUtils2.lastTapKey = 0;
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private StatusBarNotification posted(String pkg, int id, String title) {
        // The title is what the list later exposes as infos.get(0).title; a small icon is set on
        // every notification built here.
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("text")
                .setSmallIcon(R.drawable.notification_toggle_small).build();
        // The arguments are package, op package, id, tag, uid, initial pid, notification, user,
        // override group key and post time; the package doubles as the op package.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private Intent openFromTools() {
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // With the notice accepted, the main screen opens straight onto its pages.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_notification_cleaner).performClick();
        // Returns only the recorded intent, so callers build the activity themselves and can check
        // which one it is.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Registers an activity that answers MAIN with LAUNCHER, so the package counts as a launchable
     * app; the settings list then offers exactly the two installed here.
     */
    private void installLauncherApp(String pkg) throws Exception {
        // The class name is made up from the package; only the component's presence matters.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void markedAppsNotificationsAreListedAndCleared() throws Exception {
        installLauncherApp("com.example.chat");
        installLauncherApp("com.example.news");
        // With listener access granted to JunkOkGood, the cleaner row opens the list instead of
        // the guide.
        shadowOf(manager).setNotificationListenerAccessGranted(new ComponentName(app, JunkOkGood.class), true);
        AppSettings.getInstance().editor.putBoolean("notification_cleaner_switch_key", true).commit();

        Intent open = openFromTools();
        assertEquals(NotificationListActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so the list can later be paused and resumed to reload.
        ActivityController<NotificationListActivity> listController = Robolectric.buildActivity(NotificationListActivity.class, open).setup();
        NotificationListActivity list = listController.get();
        // Nothing has been captured yet, so the list starts empty.
        assertEquals(0, list.adapter.getCount());

        // The list's settings mark the chat app.
        list.findViewById(R.id.iv_setting).performClick();
        NotificationSettingsActivity settings = Robolectric.buildActivity(NotificationSettingsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(2, settings.options.size());
        // Option order is not assumed: chat's index comes from the first label, for example 1 when
        // news is listed first, and the click then uses position 1 and id 1.
        int chat = "com.example.chat".equals(settings.options.get(0).label) ? 0 : 1;
        settings.listView.performItemClick(null, chat, chat);
        // The click marks the app, and the static getMarkedApps reads the mark back.
        assertEquals(Collections.singleton("com.example.chat"), JunkOkGood.getMarkedApps());

        // The listener is built directly, and onNotificationPosted is called by hand in the
        // system's place.
        JunkOkGood listener = Robolectric.buildService(JunkOkGood.class).create().get();
        listener.onNotificationPosted(posted("com.example.chat", 1, "Hi"));
        listener.onNotificationPosted(posted("com.example.chat", 2, "Hello"));
        // news is not marked, so this notification must stay out of the list.
        listener.onNotificationPosted(posted("com.example.news", 3, "News"));
        // Pausing and resuming makes the list read its entries again, which now holds chat's two.
        listController.pause().resume();
        assertEquals(2, list.adapter.getCount());
        // Entries keep their posting order, so the first posted, "Hi", comes first.
        assertEquals("Hi", list.infos.get(0).title);

        // Cleaning empties the adapter and also the shared store read through CommonUtils.
        list.cleanButton.performClick();
        assertEquals(0, list.adapter.getCount());
        assertEquals(0, CommonUtils.getAllNotificationInfos().size());
        // The cleaned count is passed on to NotificationOkActivity, built here from the recorded
        // start.
        Intent ok = shadowOf(list).getNextStartedActivity();
        NotificationOkActivity okScreen = Robolectric.buildActivity(NotificationOkActivity.class, ok).setup().get();
        // Two is the number of chat entries that were cleaned.
        assertEquals("2 notifications cleaned", ((TextView) okScreen.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void withoutAccessTheGuideOpens() {
        // No listener access is granted in this test, so the cleaner row opens the guide.
        Intent open = openFromTools();
        assertEquals(NotificationGuideActivity.class.getName(), open.getComponent().getClassName());
    }
}
