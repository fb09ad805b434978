/*
 * Runs the junk scan and clean, entered from the home page, against real files written under
 * Robolectric's external storage directory. setUp mounts that directory and clears statics.
 * Helpers write sized files, install packages, wait for the three scan flags, press the clean
 * button through its animation and join the cleaner thread, and poll for the next started screen.
 * The tests check each group's byte size by level in groupStore, which files are deleted or kept,
 * that unchecked groups survive, and that a denied all-files access still ends on the OK screen.
 */
package com.lorlebex.antivirus.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JunkResultActivity;
import com.lorlebex.antivirus.junk.activity.JunkResultOkActivity;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;
import com.lorlebex.antivirus.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppSettings;
import unnamed.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    Application app;
    File ext;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ext = Environment.getExternalStorageDirectory();
        // Environment.isExternalStorageManager() reads the first external dir.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(ext.getAbsolutePath());
        // From here on the shadow reports external storage as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Statics outlive a test method: settings of the last application, the last tapped view.
        AppSettings.instance = null;
        // Zero clears the last tapped view kept from an earlier test.
        AppUtils2.lastTapKey = 0;
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the program from the launcher and taps the home page's junk button; builds the scan it opens. */
    JunkScanSDKActivity openScanFromHome() {
        // Written with commit so the flag is stored before MainActivity is built.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_junk).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JunkScanSDKActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(JunkScanSDKActivity.class, next).setup().get();
    }

    /**
     * Writes size zero bytes at path under the external directory, making parent directories
     * first. mkdirs' result is ignored, so parents that already exist are fine.
     */
    File file(String path, int size) throws Exception {
        File f = new File(ext, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** A 2000-byte file in the chat app's external cache, which sits where this app's own does. */
    File whatsappCache() throws Exception {
        // If the own cache is <ext>/Android/data/<own package>/cache, replacing the package name
        // gives the chat app's matching path. The substring then drops "<ext>/" so file can
        // resolve it against ext again.
        String ownCache = app.getExternalCacheDir().getAbsolutePath();
        return file(ownCache.replace(app.getPackageName(), "com.whatsapp").substring(ext.getAbsolutePath().length() + 1) + "/c.bin", 2000);
    }

    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Runs the main looper and background work until the activity has started another screen. */
    Intent waitForNext(android.app.Activity activity, int seconds) throws Exception {
        // Runs seconds × 10 rounds of 50 ms sleep plus 100 ms of looper time; 20 gives 200 rounds,
        // about 10 s of real sleep. Returns null on timeout, and callers assert it is not null.
        for (int i = 0; i < seconds * 10; i++) {
            // The clean animation's timer runs on its own thread in real time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    void finishScan(JunkScanSDKActivity scan) throws Exception {
        // Waits until the cache, residual and media scans all report done, for at most 300 rounds.
        // Two more seconds of looper time then let their results reach the adapter.
        for (int i = 0; i < 300 && !(scan.cacheDone && scan.residualDone && scan.mediaDone); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Presses and releases the clean button; the clean starts when its scale-up animation ends. */
    void clean(JunkScanSDKActivity scan) throws Exception {
        // Down and up at the same time and point form one press and release on the button.
        long now = SystemClock.uptimeMillis();
        scan.nextText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        scan.nextText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // View animations do not advance on their own here. The two getTransformation calls start
        // the animation and then end it past its duration hint, so the end listener starts the
        // clean.
        Animation press = scan.nextText.getAnimation();
        long t = AnimationUtils.currentAnimationTimeMillis();
        press.getTransformation(t, new Transformation());
        press.getTransformation(t + press.computeDurationHint() + 1, new Transformation());
        // By then the clean must have started its thread. The join waits at most 5 s, so the file
        // checks that follow run after deletion.
        assertNotNull(scan.junkCleaner.cleanerThread);
        scan.junkCleaner.cleanerThread.join(5000);
    }

    /** Taps the check box on the header of the group at this level. */
    void tapGroupCheck(JunkScanSDKActivity scan, int level) {
        // Finds the header of the group at this level in the adapter's items. If the group is not
        // listed, indexOf gives -1 and the view holder lookup fails.
        int position = scan.junkAdapter.getItems().indexOf(scan.groupStore.groupIndex.get(level));
        scan.junkRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_check).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    long groupSize(JunkScanSDKActivity activity, int level) {
        // Byte size of the group at that level, read from groupStore.
        return activity.groupStore.groupIndex.get(level).size;
    }

    @Test
    public void scanListsJunkAndCleanDeletesIt() throws Exception {
        install("com.whatsapp");
        File appCache = whatsappCache();
        File shared = file("WhatsApp/.Shared/s.dat", 3000);
        File leftover = file("Android/data/com.gone.app/files/r.bin", 4000);
        File apk = file("Download/old.apk", 5000);
        File thumb = file("DCIM/.thumbnails/t1.jpg", 1000);
        File photo = file("DCIM/Camera/keep.jpg", 700);

        JunkScanSDKActivity scan = openScanFromHome();
        finishScan(scan);
        // The expected sizes by level are 2000 for the app cache at level 0, 3000 for the chat
        // app's shared files at level 1, 5000 for the APK at level 3, 4000 for the leftover app
        // data at level 6 and 1000 for thumbnails at level 7. Together they make 15000.
        assertEquals(2000, groupSize(scan, 0));
        assertEquals(3000, groupSize(scan, 1));
        assertEquals(5000, groupSize(scan, 3));
        assertEquals(4000, groupSize(scan, 6));
        assertEquals(1000, groupSize(scan, 7));
        // The leftover's sub-item is named by the package directory of an app that is not
        // installed.
        assertEquals("com.gone.app", scan.groupStore.groupIndex.get(6).subItems.get(0).name);
        assertEquals(15000, scan.savedTotalSize);

        clean(scan);
        assertFalse(appCache.exists());
        assertFalse(shared.exists());
        assertFalse(leftover.exists());
        assertFalse(apk.exists());
        assertFalse(thumb.exists());
        // The camera photo belongs to no group and must survive the clean.
        assertTrue(photo.exists());

        Intent result = waitForNext(scan, 20);
        assertNotNull(result);
        assertEquals(JunkResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the total under the extra "saveTotalSize".
        assertEquals(15000, result.getLongExtra("saveTotalSize", 0));

        JunkResultActivity resultActivity = Robolectric.buildActivity(JunkResultActivity.class, result).setup().get();
        Intent ok = waitForNext(resultActivity, 15);
        assertNotNull(ok);
        JunkResultOkActivity okActivity = Robolectric.buildActivity(JunkResultOkActivity.class, ok).setup().get();
        // 15000 bytes ÷ 1024 ≈ 14.65 KB, shown with one decimal as "14.6 KB".
        assertEquals("14.6 KB", ((TextView) okActivity.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void uncheckedGroupsAreKeptAndARecheckedGroupIsCleanedWhole() throws Exception {
        install("com.whatsapp");
        File appCache = whatsappCache();
        File shared = file("WhatsApp/.Shared/s.dat", 3000);
        File trash = file("WhatsApp/.trash/t.dat", 1000);

        JunkScanSDKActivity scan = openScanFromHome();
        finishScan(scan);
        // The chat app's ".Shared" (3000) and ".trash" (1000) files both land in group 1, for
        // 4000.
        assertEquals(4000, groupSize(scan, 1));
        // The app caches are left out; the social app's group is left out and picked again.
        tapGroupCheck(scan, 0);
        // Two taps on group 1 uncheck and then recheck it, so both of its files are deleted while
        // the unchecked app cache stays.
        tapGroupCheck(scan, 1);
        tapGroupCheck(scan, 1);
        clean(scan);
        assertTrue(appCache.exists());
        assertFalse(shared.exists());
        assertFalse(trash.exists());
    }

    @Test
    public void emptyDeviceEndsOnOkScreen() throws Exception {
        // Without all-files access the settings screen opens first; the scan starts once it returns.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        JunkScanSDKActivity scan = openScanFromHome();
        Intent settings = shadowOf(scan).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // No adapter exists yet: the scan waits for the settings screen to return.
        assertNull(scan.junkAdapter);
        shadowOf(scan).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Even a cancelled result starts the scan. With no files written, the scan goes straight
        // to the OK screen, which shows the no-junk text.
        Intent ok = waitForNext(scan, 20);
        assertNotNull(ok);
        assertEquals(JunkResultOkActivity.class.getName(), ok.getComponent().getClassName());
        JunkResultOkActivity okActivity = Robolectric.buildActivity(JunkResultOkActivity.class, ok).setup().get();
        assertEquals(app.getString(R.string.junk_no_junk), ((TextView) okActivity.findViewById(R.id.tv_size)).getText().toString());
    }
}
