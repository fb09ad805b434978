/*
 * Checks the me page and the tools page's app wall, each reached by launching MainActivity with
 * the privacy notice already accepted in AppSettings. The first test seeds saved junk and a
 * first-use time, then follows each row of the me page: settings with its lock and toolbar
 * switches, feedback, update and about. Robolectric records activity and service starts instead of
 * running them, so each recorded intent is read from a shadow's queue and built by hand. The
 * second test opens the app wall and checks the start of the address its web view loads.
 */
package com.lorlebex.antivirus.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorlebex.antivirus.antivirus.activity.AppWallActivity;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.antivirus.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Test
    public void minePageShowsSavedJunkAndItsRowsOpenWhatTheyName() {
        Context context = RuntimeEnvironment.getApplication();
        // The home page pulses forever: frames run only as the test asks.
        ShadowChoreographer.setPaused(true);
        // Written before launch so the activity starts with the notice accepted and the figures in
        // place; the long literals keep the products in long, so 10 * 1024 * 1024 is 10485760
        // bytes, shown as 10.00 MB, and the first use is 36 hours back.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true)
                .putLong("junk_save", 10L * 1024 * 1024)
                .putLong("firsttime", System.currentTimeMillis() - 36L * 60 * 60 * 1000).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The me tab selects pager page 2, where the junk figure is shown.
        activity.findViewById(R.id.ll_me).performClick();
        // The count-up animation is run to its end.
        activity.mineFragment.junkAnimator.end();
        // 10 MB saved; 36 hours since the first use count as day 2.
        assertEquals("10.00 MB / 2 days", ((TextView) activity.findViewById(R.id.tv_junk)).getText().toString());

        // The settings row starts MainSettingActivity; its intent is taken from this activity's
        // queue of recorded starts.
        activity.findViewById(R.id.ll_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainSettingActivity.class.getName(), settings.getComponent().getClassName());
        // Resolving the intent confirms the settings activity is declared in the manifest.
        assertNotNull(context.getPackageManager().resolveActivity(settings, 0));
        MainSettingActivity settingActivity = Robolectric.buildActivity(MainSettingActivity.class, settings).setup().get();
        settingActivity.findViewById(R.id.sw_lock).performClick();
        // The default of true in this read makes the assertion fail if the click never wrote the
        // key.
        assertFalse(AppSettings.getInstance().preferences.getBoolean("setting_lock", true));
        // The service that the start asked for shows both bars (one toggle is on); the switch
        // takes them away and back.
        AppSettings.getInstance().editor.putInt("screen_shot_number", 1).commit();
        // The recorded start is replayed by building the service, so its onCreate sees the toggle
        // count of 1 just written.
        Robolectric.buildService(ControlService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are looked up by id: 3155 is present because one toggle is counted, and
        // null later means cancelled.
        assertNotNull(shadowOf(notifications).getNotification(3155));
        // The first click turns the toolbar off and cancels both ids, and the second turns it on
        // and posts both again.
        settingActivity.findViewById(R.id.sw_toolbar).performClick();
        assertNull(shadowOf(notifications).getNotification(3154));
        assertNull(shadowOf(notifications).getNotification(3155));
        settingActivity.findViewById(R.id.sw_toolbar).performClick();
        assertNotNull(shadowOf(notifications).getNotification(3154));
        assertNotNull(shadowOf(notifications).getNotification(3155));

        // Feedback wraps the mail intent in a chooser, so the mail intent is read from its
        // EXTRA_INTENT.
        activity.findViewById(R.id.ll_feedback).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // This start is recorded on the application rather than the activity, so the application's
        // queue is read.
        activity.findViewById(R.id.ll_update).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store address is built from the running package name, so it matches any build's
        // package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()), store.getData());

        activity.findViewById(R.id.ll_about).performClick();
        // getLatestAlertDialog returns the most recent dialog shown during this test.
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // The about message must carry the version name.
        assertTrue(shadowOf(about).getMessage().toString().contains("1.0.5"));
    }

    @Test
    public void toolsPageAppWallOpensItsPage() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        // Only the notice flag is needed to reach the tools page directly.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tools tab is selected first, then its app wall row is clicked.
        activity.findViewById(R.id.ll_tools).performClick();
        activity.findViewById(R.id.ll_ad_wall).performClick();

        // The wall row starts AppWallActivity from this activity, which is then built from that
        // intent.
        Intent wall = shadowOf(activity).getNextStartedActivity();
        AppWallActivity wallActivity = Robolectric.buildActivity(AppWallActivity.class, wall).setup().get();
        WebView web = wallActivity.findViewById(R.id.web_view);
        // getLastLoadedUrl returns the address last passed to loadUrl, and the assertion's message
        // prints it on failure.
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the prefix up to the package name is checked, so later query parameters may vary.
        assertTrue(url, url.startsWith("https://appwall.example/adswall?pkg_name=" + context.getPackageName()));
    }
}
