/*
 * Robolectric tests that reach the app manager the way a user does: from the launcher's main page,
 * through the tools page, to the app manager entry. Fake packages are installed into the shadow
 * package manager, each pointing at a real APK file of a chosen size. The list fragment is polled
 * until it stops loading, and its item names are read back to check each tab's sort order, the
 * uninstall request and the battery tab. The second test captures the RxJava io work in a list, so
 * the scan runs on its own thread only after the list screen has laid out.
 */
package com.lorlebex.antivirus.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;
import unnamed.AppSettings;
import unnamed.AppUninstallFragment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Writes apkBytes zero bytes to a cache file, so the size shown for the app comes from a real
     * file on disk. publicSourceDir points at that file, and lastUpdateTime sets the app's place
     * in the recency order.
     */
    private void install(Application app, String pkg, String label, int apkBytes, long updated) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkBytes]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Polls up to 100 rounds, about two seconds of both clock and real time, and stops once the
     * fragment exists and its loading flag is false. After 100 rounds it returns whatever it last
     * found, which may be null or a fragment still loading.
     */
    private AppUninstallFragment waitForList(AppManagerActivity activity) throws InterruptedException {
        AppUninstallFragment fragment = null;
        for (int i = 0; i < 100; i++) {
            // Frames (and the layout pass holding back posted work) run only as the clock advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            fragment = (AppUninstallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
            if (fragment != null && !fragment.loading) {
                break;
            }
            // idleFor only advances the main looper, so a real sleep gives the background scan
            // time to move forward between rounds.
            Thread.sleep(20);
        }
        return fragment;
    }

    // From the tools page's app manager entry.
    private ActivityController<AppManagerActivity> openFromTools(Application app) {
        // The home page pulses forever: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        // commit writes the value at once, so MainActivity sees it when it is built just below.
        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Lets the main page finish its startup work before its views are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.ll_tools).performClick();
        main.findViewById(R.id.ll_app_manager).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and used to build AppManagerActivity with the same data the tools page
        // sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AppManagerActivity.class, intent).setup();
    }

    /**
     * Joins the names with spaces and trims the trailing one, so three items give "gamma Alpha
     * beta" and an empty list gives "".
     */
    private String names(AppUninstallFragment fragment) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fragment.appItems.size(); i++) {
            sb.append(fragment.appItems.get(i).name).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void listsSortsAndUninstallsUserApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Updated times make gamma (3000) newest, then Alpha (2000), then beta (1000). APK sizes
        // make beta largest (3000 bytes), then gamma (2000), then Alpha (1000). The expected
        // orders of tabs 0, 1 and 2 below follow from these values.
        install(app, "com.example.beta", "beta", 3000, 1000L);
        install(app, "com.example.alpha", "Alpha", 1000, 2000L);
        install(app, "com.example.gamma", "gamma", 2000, 3000L);

        ActivityController<AppManagerActivity> controller = openFromTools(app);
        AppUninstallFragment fragment = waitForList(controller.get());

        // Newest first, then by name ignoring case, then largest first.
        assertEquals("gamma Alpha beta", names(fragment));
        TabLayout tabs = fragment.rootView.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        assertEquals("Alpha beta gamma", names(fragment));
        tabs.getTabAt(2).select();
        assertEquals("beta gamma Alpha", names(fragment));
        tabs.getTabAt(0).select();
        assertEquals("gamma Alpha beta", names(fragment));

        // Pick gamma (first row) and uninstall it.
        RecyclerView list = fragment.rootView.findViewById(R.id.rv_main);
        // A RecyclerView binds rows only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View gammaRow = list.findViewHolderForAdapterPosition(0).itemView;
        // Its APK holds 2000 bytes.
        assertEquals("1.95" + app.getString(R.string.kilo_byte_short), ((TextView) gammaRow.findViewById(R.id.tv_size)).getText().toString());
        gammaRow.performClick();
        // app_number counts the picked rows, so one tap gives 1.
        assertEquals("1", ((TextView) fragment.rootView.findViewById(R.id.app_number)).getText().toString());
        fragment.uninstallButton.performClick();
        // The uninstall button starts an ACTION_DELETE intent whose data is a package URI for the
        // picked app.
        Intent delete = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.fromParts("package", "com.example.gamma", null), delete.getData());
        // The pick is cleared with the request, so a tap on gamma picks it anew.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", ((TextView) fragment.rootView.findViewById(R.id.app_number)).getText().toString());

        // The user confirms; back on the screen, the list no longer holds it.
        shadowOf(app.getPackageManager()).deletePackage("com.example.gamma");
        // Pausing and resuming makes the screen scan again, and waitForList waits for that new
        // scan to finish.
        controller.pause().resume();
        fragment = waitForList(controller.get());
        assertEquals("Alpha beta", names(fragment));
    }

    @Test
    public void listsEveryAppWhileOthersRunAndSortsThemByUsage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] labels = {"alpha", "beta", "gamma", "delta"};
        for (int i = 0; i < labels.length; i++) {
            // lastUpdateTime runs 4000, 3000, 2000, 1000 for alpha to delta, so the newest-first
            // order is alpha beta gamma delta.
            install(app, "com.example." + labels[i], labels[i], 1000, 1000L * (4 - i));
        }
        // The two oldest apps run a service each.
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        // Starting at index 2 gives services only to gamma and delta. Each process name equals its
        // package name.
        for (int i = 2; i < labels.length; i++) {
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = "com.example." + labels[i];
            service.service = new ComponentName(service.process, service.process + ".Sync");
            services.add(service);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);

        // On a phone the scan often ends after the list screen's first layout; here it waits for it.
        final List<Runnable> scans = new ArrayList<>();
        // Every task scheduled on the io scheduler is added to scans instead of run. The scan
        // therefore stays pending until the thread below runs it, and the handler stays in place
        // until the reset.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(scans::add));
        ActivityController<AppManagerActivity> controller = openFromTools(app);
        // Lets the list screen lay out while the scan is still held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Runs the queued scan tasks off the main thread. join waits for them, and anything they
        // post to the main looper is delivered by waitForList.
        Thread io = new Thread(() -> scans.forEach(Runnable::run));
        io.start();
        io.join();
        AppUninstallFragment fragment = waitForList(controller.get());
        // Restores the default schedulers so later tests are not held back by the captured list.
        RxJavaPlugins.reset();

        assertEquals("alpha beta gamma delta", names(fragment));
        TabLayout tabs = fragment.rootView.findViewById(R.id.sliding_tabs);
        // The list has four tabs, and the fourth is the battery one.
        assertEquals(4, tabs.getTabCount());
        assertEquals(app.getString(R.string.app_manager_battery), tabs.getTabAt(3).getText().toString());

        // Highest usage first; the usage of a running app is a random weight that may be 0.
        tabs.getTabAt(3).select();
        for (int i = 0; i < fragment.appItems.size(); i++) {
            AppItem item = fragment.appItems.get(i);
            // Only rows with positive usage are checked. Each must belong to a running app and be
            // no larger than the row before it, while zero-usage rows may appear anywhere.
            if (item.batteryUsage > 0) {
                assertTrue(item.name, item.name.equals("gamma") || item.name.equals("delta"));
                assertTrue(i == 0 || fragment.appItems.get(i - 1).batteryUsage >= item.batteryUsage);
            }
        }
    }
}
