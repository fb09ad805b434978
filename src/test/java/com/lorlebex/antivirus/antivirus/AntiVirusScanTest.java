package com.lorlebex.antivirus.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.antivirus.activity.AntiVirusIgnoreListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusListActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusResultActivity;
import com.lorlebex.antivirus.antivirus.activity.AntiVirusScanActivity;
import com.lorlebex.antivirus.antivirus.activity.UnInstallSuccessActivity;
import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;
import com.lorlebex.stub.cloudscan.CloudScanServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.ScanResult;
import unnamed.VirusDetailDialog;

@RunWith(RobolectricTestRunner.class)
public class AntiVirusScanTest {

    Application app;
    CloudScanServer server;
    String hostUrl;
    SharedPreferences.OnSharedPreferenceChangeListener keepHostUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a test method: settings of the last application, the last tapped view, the
        // store's open database with the last test's ignore list.
        AppSettings.instance = null;
        AppUtils2.lastTapKey = 0;
        DataSupport.deleteAll(AntivirusBean.class);
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        // The phone's shared storage: Environment.isExternalStorageManager() reads its first dir.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Installs an app whose APK holds the given bytes and returns the APK's md5. */
    String install(String packageName, String content) throws Exception {
        File dir = new File(app.getFilesDir(), packageName);
        dir.mkdirs();
        File apk = new File(dir, "base.apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(content.getBytes("UTF-8"));
        out.close();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 3;
        info.versionName = "1.3";
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, (byte) packageName.length()})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        return String.format("%32s", new BigInteger(1, md5).toString(16)).replace(' ', '0');
    }

    void startServer(String... flaggedMd5s) throws Exception {
        Map<String, Integer> signatures = new HashMap<>();
        for (String md5 : flaggedMd5s) signatures.put(md5, 1);
        server = new CloudScanServer(signatures);
        hostUrl = server.start();
        // Building the scanner clears its settings; put the host back as soon as that happens.
        SharedPreferences prefs = app.getSharedPreferences("lorlebex_cloudscan_sdk_shared_pref", 0);
        keepHostUrl = (sp, key) -> {
            if (key == null) sp.edit().putString("host_url", hostUrl).commit();
        };
        prefs.registerOnSharedPreferenceChangeListener(keepHostUrl);
    }

    /** Starts the program from the launcher, taps the home page's virus button and builds the scan screen it opens. */
    AntiVirusScanActivity openScan() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle(100);
        main.findViewById(R.id.ll_virus).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AntiVirusScanActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(AntiVirusScanActivity.class, open).setup().get();
    }

    Intent runScan() throws Exception {
        return awaitList(openScan());
    }

    /** Runs the scan until it opens the list. */
    static Intent awaitList(Activity scan) throws Exception {
        for (int i = 0; i < 600; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(scan).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("scan did not finish");
    }

    /** Advances the clock a frame at a time, so each change is laid out on the next frame as on a device. */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Presses and releases the list screen's next button ('Resolve all' while threats remain) and plays its animation out. */
    static void pressNext(AntiVirusListActivity list) {
        long now = SystemClock.uptimeMillis();
        list.nextText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.nextText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Animation a = list.nextText.getAnimation();
        long t = AnimationUtils.currentAnimationTimeMillis();
        a.getTransformation(t, new Transformation());
        a.getTransformation(t + a.computeDurationHint() + 1, new Transformation());
        idle(1000);
    }

    static View rowOf(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            if (name != null && label.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + label);
    }

    static VirusDetailDialog detailDialog(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VirusDetailDialog) return (VirusDetailDialog) f;
        }
        return null;
    }

    /** Opens the ignore list from the list screen's ignore button and the detail of its first row. */
    static AntiVirusIgnoreListActivity openIgnoredDetail(AntiVirusListActivity list) {
        list.findViewById(R.id.fl_ignore).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        AntiVirusIgnoreListActivity ignore = Robolectric.buildActivity(AntiVirusIgnoreListActivity.class, open).setup().get();
        idle(500);
        assertEquals(1, ignore.listView.getChildCount());
        ignore.listView.getChildAt(0).performClick();
        idle(500);
        return ignore;
    }

    @Test
    public void scanFindsFlaggedAppShowsDetailAndIgnoresIt() throws Exception {
        // A returning user: the storage prompt of the first visit was already shown.
        AppSettings.getInstance().editor.putBoolean("is_first_go_request_storage_virus", false).commit();
        String bad = install("com.example.badapp", "malicious payload");
        install("com.example.goodapp", "harmless app");
        startServer(bad);

        Intent listIntent = runScan();
        assertEquals(AntiVirusListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(1, AntiVirusScanActivity.threatResults.size());
        ScanResult threat = AntiVirusScanActivity.threatResults.get(0);
        assertEquals("com.example.badapp", threat.packageName);
        assertEquals("Android.Trojan.Agent", threat.name);

        AntiVirusListActivity list = Robolectric.buildActivity(AntiVirusListActivity.class, listIntent).setup().get();
        idle(1500);
        View row = rowOf(list.listView, "badapp");
        row.performClick();
        idle(500);
        VirusDetailDialog dialog = detailDialog(list);
        assertNotNull(dialog);
        assertEquals("Android.Trojan.Agent",
                ((TextView) dialog.getView().findViewById(R.id.tv_virus_name)).getText().toString());
        dialog.getView().findViewById(R.id.fl_cancel).performClick();
        idle(500);
        assertNull(detailDialog(list));

        rowOf(list.listView, "badapp").findViewById(R.id.tv_ignore).performClick();
        idle(500);
        assertTrue(AntiVirusScanActivity.threatResults.isEmpty());
        assertEquals("com.example.badapp", DataSupport.findAll(AntivirusBean.class).get(0).getPackageName());

        // Un-ignoring from the ignore list puts it back among the threats.
        AntiVirusIgnoreListActivity ignore = openIgnoredDetail(list);
        detailDialog(ignore).getView().findViewById(R.id.fl_cancel).performClick();
        idle(500);
        assertEquals("com.example.badapp", AntiVirusScanActivity.threatResults.get(0).packageName);
        assertTrue(DataSupport.findAll(AntivirusBean.class).isEmpty());
        ignore.finish();
        shadowOf(list).receiveResult(new Intent(list, AntiVirusIgnoreListActivity.class), Activity.RESULT_OK, null);
        idle(1500);
        // Back among the threats with the verdict it was ignored with.
        rowOf(list.listView, "badapp").performClick();
        idle(500);
        dialog = detailDialog(list);
        assertEquals("Android.Trojan.Agent",
                ((TextView) dialog.getView().findViewById(R.id.tv_virus_name)).getText().toString());
        assertEquals(app.getString(R.string.antivirus_detail_malware),
                ((TextView) dialog.getView().findViewById(R.id.tv_status_detail)).getText().toString());
        dialog.dismiss();
        idle(500);

        // Ignored again, then uninstalled from the ignore list: the system's removal broadcast opens the success screen.
        rowOf(list.listView, "badapp").findViewById(R.id.tv_ignore).performClick();
        idle(500);
        ignore = openIgnoredDetail(list);
        detailDialog(ignore).getView().findViewById(R.id.fl_uninstall).performClick();
        Intent delete = shadowOf(ignore).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.badapp", delete.getDataString());
        shadowOf(app.getPackageManager()).deletePackage("com.example.badapp");
        // Robolectric registers manifest receivers by action only (the filter's package scheme is dropped), so the
        // system's broadcast, which carries package data, is handed to the registered receiver as a device delivers it.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.badapp"));
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED)) w.broadcastReceiver.onReceive(app, removed);
        }
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(UnInstallSuccessActivity.class.getName(), success.getComponent().getClassName());
        Robolectric.buildActivity(UnInstallSuccessActivity.class, success).setup();
    }

    @Test
    public void noFlaggedAppEndsOnSafeResult() throws Exception {
        install("com.example.goodapp", "harmless app");
        install("com.example.otherapp", "another harmless app");
        startServer();

        // A fresh install that already holds all-files access: the first visit scans at once.
        Intent listIntent = runScan();
        assertTrue(AntiVirusScanActivity.threatResults.isEmpty());
        AntiVirusListActivity list = Robolectric.buildActivity(AntiVirusListActivity.class, listIntent).setup().get();
        idle(1500);
        pressNext(list);
        // The cards that slid out are handed back to the list, which holds no rows any more.
        assertEquals(0, list.listView.getChildCount());
        Intent result = shadowOf(list).getNextStartedActivity();
        assertEquals(AntiVirusResultActivity.class.getName(), result.getComponent().getClassName());
        AntiVirusResultActivity done = Robolectric.buildActivity(AntiVirusResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.antivirus_result_safe), done.resultText.getText().toString());
    }

    @Test
    public void firstVisitScansAfterAccessScreenAndResolvesEachThreatOnce() throws Exception {
        String bad = install("com.example.badapp", "malicious payload");
        String worse = install("com.example.worseapp", "other malicious payload");
        install("com.example.goodapp", "harmless app");
        startServer(bad, worse);
        // Without all-files access the first visit opens its settings screen; the scan starts once it returns.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        AntiVirusScanActivity scan = openScan();
        Intent settings = shadowOf(scan).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(scan).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AntiVirusListActivity list = Robolectric.buildActivity(AntiVirusListActivity.class, awaitList(scan)).setup().get();
        idle(1500);
        assertEquals(2, AntiVirusScanActivity.threatResults.size());

        // The list screen's detail dialog uninstalls its app.
        rowOf(list.listView, "worseapp").performClick();
        idle(500);
        detailDialog(list).getView().findViewById(R.id.fl_uninstall).performClick();
        idle(500);
        assertNull(detailDialog(list));
        Intent delete = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.worseapp", delete.getDataString());

        // Ignored and un-ignored, then 'Resolve all' asks once for each threat.
        rowOf(list.listView, "worseapp").findViewById(R.id.tv_ignore).performClick();
        idle(500);
        AntiVirusIgnoreListActivity ignore = openIgnoredDetail(list);
        detailDialog(ignore).getView().findViewById(R.id.fl_cancel).performClick();
        ignore.finish();
        shadowOf(list).receiveResult(new Intent(list, AntiVirusIgnoreListActivity.class), Activity.RESULT_OK, null);
        idle(1500);
        pressNext(list);
        List<String> asked = new ArrayList<>();
        for (Intent i = shadowOf(list).getNextStartedActivity(); i != null; i = shadowOf(list).getNextStartedActivity()) {
            asked.add(i.getDataString());
        }
        Collections.sort(asked);
        assertEquals(Arrays.asList("package:com.example.badapp", "package:com.example.worseapp"), asked);
    }
}
