/*
 * Drives an antivirus scan screen. On first launch it asks for storage access, through the
 * settings screen on Android 11+ and a runtime permission below that; the permission callbacks and
 * the return from the settings screen all call startAnimations. After a one-second delay,
 * startScanning counts clipboard text items and, below API 22, browser search rows, and loads the
 * ignored packages from LitePal. It then runs ScanTask on an executor and subscribes
 * ScanResultObserver to a single 40-second timer, while ring, percent, rhombus, trace-line and
 * package animators run. Results arrive as messages to ScanHandler, which fills the static
 * threatResults list and calls onScanFinished to stop the progress animators and start the shield
 * phase.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.antivirus.bean.AntivirusBean;
import com.lorlebex.antivirus.antivirus.view.OpenRingView;
import com.lorlebex.antivirus.antivirus.view.TraceLineView;
import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.Logger2;
import unnamed.ClipboardAnimationListener;
import unnamed.PackageScanListener;
import unnamed.ScanProgressListener;
import unnamed.ScanResult;
import unnamed.ScanResultObserver;
import unnamed.ScanRotationListener;
import unnamed.ScanTask;
import unnamed.ShieldAnimationListener;
import unnamed.StringUtils;
import unnamed.SweepAnimationListener;
import unnamed.AppSettings;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AntiVirusScanActivity extends BaseActivity4 implements ScanProgressListener {

    public ImageView virusImage;
    public ImageView rhombusRotateView;
    public OpenRingView virusRing;
    public ImageView shieldImage;
    public OpenRingView shieldRing;
    public ImageView rocketImage;
    public OpenRingView rocketRing;
    public TextView percentText;
    public TextView statusText;

    public ImageView rhombusOutlineImage;
    public TraceLineView traceLineView;

    public ImageView virusCleanImage;
    public TextView virusNumText;
    public ImageView shieldCleanImage;
    public TextView shieldNumText;
    public ImageView rocketCleanImage;

    public FrameLayout mainLayout;

    /**
     * Kept in fields so onScanFinished can cancel the endless ring spin, the 0-70% count and the
     * package-name animation when results arrive.
     */
    public ObjectAnimator ringAnimator;
    public ValueAnimator percentAnimator;
    public ValueAnimator packageAnimator;
    /**
     * Guards animateBackground so the blue-to-red fade starts at most once per activity instance.
     */
    public boolean backgroundAnimStarted;
    public AnimatorSet rhombusAnimator;

    /**
     * Posts the one-second delayed start; onDestroy removes its callbacks.
     */
    public Handler delayHandler;
    public ScanHandler scanHandler;
    public PackageManager packageManager;
    /**
     * Created in startScanning to run ScanTask off the main thread; shut down with shutdownNow in
     * onDestroy.
     */
    public ExecutorService executor;
    /**
     * The single 40-second timer from startScanning; disposed in onDestroy if still pending.
     */
    public Disposable scanSubscription;
    public ClipboardManager clipboardManager;
    public ContentResolver contentResolver;
    /**
     * Package names stored through LitePal as AntivirusBean rows; ScanHandler leaves these out of
     * threatResults.
     */
    public ArrayList<String> ignoredPackages = new ArrayList<>();

    /**
     * Number of primary clip items with non-empty text, counted once in startScanning.
     */
    public int clipboardCount;
    /**
     * Rows in the browser search history provider, read only below API 22 and 0 otherwise.
     */
    public int browserSearchCount;

    public boolean scanStarted;

    /**
     * Running total of threats reported by scan-progress messages; any non-zero total shows the
     * count and turns the background red.
     */
    public int threatCount = 0;

    /**
     * Set in onDestroy and checked by ScanHandler so messages arriving after destruction are
     * dropped.
     */
    public boolean destroyed;

    /**
     * Static, so results outlive this instance; startScanning clears both lists before each scan,
     * and scan-result messages replace scanResults with the list they carry.
     */
    public static List<ScanResult> scanResults = new ArrayList<>();
    public static List<ScanResult> threatResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        destroyed = false;
        setContentView(R.layout.activity_antivirus);
        setStatusBarColor(getResources().getColor(R.color.main_blue));

        virusImage = findViewById(R.id.iv_virus);
        rhombusRotateView = findViewById(R.id.iv_rhombus_rotate);
        virusRing = findViewById(R.id.orv_virus);
        shieldImage = findViewById(R.id.iv_shield);
        shieldRing = findViewById(R.id.orv_shield);
        rocketImage = findViewById(R.id.iv_rocket);
        rocketRing = findViewById(R.id.orv_rocket);
        percentText = findViewById(R.id.tv_percent);
        statusText = findViewById(R.id.tv_now);
        rhombusOutlineImage = findViewById(R.id.iv_rhombus_outline);
        traceLineView = findViewById(R.id.tlv_one);
        virusCleanImage = findViewById(R.id.iv_virus_no_thread);
        virusNumText = findViewById(R.id.tv_virus_num);
        shieldCleanImage = findViewById(R.id.iv_shield_no_thread);
        shieldNumText = findViewById(R.id.tv_shield_num);
        rocketCleanImage = findViewById(R.id.iv_rocket_no_thread);
        TextView rocketNumText = findViewById(R.id.tv_rocket_num);
        mainLayout = findViewById(R.id.fl_main);

        // if it is the first time, go to request the storage permission
        if (AppSettings.getInstance().preferences.getBoolean("is_first_go_request_storage_virus", true)) {
            // The flag is cleared before asking, so the prompt appears on the first launch only;
            // commit writes synchronously.
            AppSettings.getInstance().editor.putBoolean("is_first_go_request_storage_virus", false).commit();
            // On Android 11 and above, all-files access is asked for through a settings screen
            // instead of a runtime permission; the scan starts when that screen returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    // Request code 2333 is matched in onActivityResult, which starts the scan
                    // whatever access was granted.
                    startActivityForResult(intent, 2333);
                } else {
                    startAnimations();
                }
            } else if (AppUtils2.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startAnimations();
            } else {
                // The answer reaches onRequestPermissionsResult and the onPermissionsGranted /
                // onPermissionsDenied callbacks, all of which call startAnimations.
                AppUtils2.requestPermissions(this, getResources().getString(com.lorlebex.antivirus.free.R.string.space_permission), 2333, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // Later launches skip the request and start straight away.
            startAnimations();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by ScanHandler, which may still receive messages after this point.
        destroyed = true;

        AppUtils2.cancelIfPending(scanSubscription);
        // prevent from memory leaking
        AppUtils2.removeAllCallbacks(delayHandler);
        AppUtils2.removeAllCallbacks(scanHandler);

        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts the ScanTask thread; a task that ignores interruption keeps
            // running to its end.
            executor.shutdownNow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        startAnimations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the all-files access screen: the scan starts whatever the answer was.
        if (requestCode == 2333) {
            startAnimations();
        }
    }

    /***animate background color***/
    public final void animateBackground() {
        if (backgroundAnimStarted) {
            return;
        }
        backgroundAnimStarted = true;
        // Three colour stops over 3000 ms: back_blue, then anim_center_color2, then
        // antivirus_back_red; each frame recolours one shared ColorDrawable and the status bar.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                getResources().getColor(R.color.back_blue),
                getResources().getColor(R.color.anim_center_color2),
                getResources().getColor(R.color.antivirus_back_red));
        ColorDrawable backgroundDrawable = new ColorDrawable(getResources().getColor(R.color.back_blue));
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                backgroundDrawable.setColor(value);
                setStatusBarColor(value);
                mainLayout.setBackgroundDrawable(backgroundDrawable);
            }
        });
        colorAnim.setDuration(3000);
        colorAnim.start();
        animators.add(colorAnim);
    }
    /**
     * Start scanning and animations after a short delay:
     * Virus ring
     * Percent
     * Rhombus
     * Package scanning
     */
    public final void startAnimations() {
        delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Must run first: it replaces the animators list that the animators below are
                // added to, and sets packageManager, which the package animation reads.
                startScanning();
                // Start animation of the virus ring and the percent text
                virusImage.setImageDrawable(getResources().getDrawable(R.drawable.shape_oval_antivirus_grey));
                // INFINITE repeats, so this spin only stops when onScanFinished cancels it.
                ringAnimator = spinRing(virusRing, ValueAnimator.INFINITE);
                // 0% to 70% over 7 seconds; the shield phase later continues from 70 to 80.
                percentAnimator = animatePercent(0, 70, 7000);


                // Start rhombus animation
                final ValueAnimator rhombusRotateAnim = ValueAnimator.ofInt(0, 1, 2, 3, 4, 5, 6);
                // Repeats 0..6 once a second without end; ScanRotationListener receives every
                // frame value and SweepAnimationListener the lifecycle events.
                rhombusRotateAnim.addUpdateListener(new ScanRotationListener(AntiVirusScanActivity.this));
                rhombusRotateAnim.addListener(new SweepAnimationListener(AntiVirusScanActivity.this));
                rhombusRotateAnim.setInterpolator(new LinearInterpolator());
                rhombusRotateAnim.setDuration(1000);
                rhombusRotateAnim.setRepeatCount(ValueAnimator.INFINITE);
                rhombusRotateAnim.start();
                animators.add(rhombusRotateAnim);

                // Each pulse grows the outline from 1x to 1.6x while alpha goes 0.3, 1, 0.3; the
                // set's 1000 ms duration applies to all three children.
                ObjectAnimator rhombusScaleXAnim = ObjectAnimator.ofFloat(rhombusOutlineImage, "ScaleX", 1F, 1.6F);
                ObjectAnimator rhombusScaleYAnim = ObjectAnimator.ofFloat(rhombusOutlineImage, "ScaleY", 1F, 1.6F);
                ObjectAnimator rhombusAlphaAnim = ObjectAnimator.ofFloat(rhombusOutlineImage, "Alpha", 0.3F, 1, 0.3F);
                rhombusScaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
                rhombusScaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
                rhombusAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);

                AnimatorSet rhombusSizeAlphaAnim = new AnimatorSet();
                rhombusSizeAlphaAnim.addListener(new ShieldAnimationListener(AntiVirusScanActivity.this));
                rhombusSizeAlphaAnim.playTogether(rhombusScaleXAnim, rhombusScaleYAnim, rhombusAlphaAnim);
                rhombusSizeAlphaAnim.setDuration(1000);
                rhombusSizeAlphaAnim.start();
                animators.add(rhombusSizeAlphaAnim);

                rhombusAnimator = rhombusSizeAlphaAnim;

                traceLineView.setVisibility(View.VISIBLE);
                // ObjectAnimator drives TraceLineView's nowPosition setter by reflection, sweeping
                // 0 to 600 every 1.5 seconds.
                ObjectAnimator traceAnim = ObjectAnimator.ofInt(traceLineView, "nowPosition", 0, 600);
                traceAnim.setDuration(1500);
                traceAnim.setRepeatCount(ValueAnimator.INFINITE);
                traceAnim.setInterpolator(new LinearInterpolator());
                traceAnim.start();
                animators.add(traceAnim);

                // Start scan package info animation
                List<PackageInfo> apks = new ArrayList<>();
                try {
                    // On failure apks stays the empty list, and the package animation below is
                    // skipped.
                    apks = packageManager.getInstalledPackages(0);
                } catch (Exception e) {
                    Logger2.logException(e);
                }

                // The end value is an index into apks: 40 packages give 0..39, while 250 packages
                // are capped at 0..100, so at most the first 101 names are shown. An empty list
                // gives -1, but that animator is never started.
                ValueAnimator packageAnim = ValueAnimator.ofInt(0, apks.size() <= 100 ? apks.size() - 1 : 100);
                if (apks.size() != 0) {
                    packageAnim.addUpdateListener(new PackageScanListener(AntiVirusScanActivity.this, apks));
                    packageAnim.setInterpolator(new LinearInterpolator());
                    packageAnim.setDuration(7000);
                    packageAnim.start();
                    animators.add(packageAnim);
                }
                // Assigned even when not started, so the cancel in onScanFinished has an animator
                // to call.
                packageAnimator = packageAnim;
            }
        }, 1000);
    }

    public final void startScanning() {
        // A fresh list, so it holds only the animators of this scan.
        animators = new ArrayList<>();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        contentResolver = getContentResolver();
        // Counts items with non-empty text: a clip of three items with one empty text gives 2.
        ClipData clipData = clipboardManager.getPrimaryClip();
        int count = 0;
        if (clipData != null) {
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (!TextUtils.isEmpty(clipData.getItemAt(i).getText())) {
                    count++;
                }
            }
        }
        clipboardCount = count;
        int count2 = 0;
        try {
            //check android version
            if (Build.VERSION.SDK_INT < 22) {
                Cursor cursor;
                cursor = contentResolver.query(Uri.parse("content://browser/searches"), new String[]
                        {
                                BaseColumns._ID,
                                "search",
                                "date"}, null, null, null);
                if (null != cursor) {
                    // Puts the cursor before the first row, so the first moveToNext lands on row 0
                    // and every row is counted.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        count2++;
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        browserSearchCount = count2;

        scanHandler = new ScanHandler(this);
        // Cleared so a previous scan's results, held statically, don't mix into this one.
        scanResults.clear();
        threatResults.clear();

        // get package manager
        try {
            packageManager = getApplicationContext().getPackageManager();
            // LitePal findAll returns every stored AntivirusBean; an exception here leaves
            // ignoredPackages with whatever was added before it.
            List<AntivirusBean> ignoreList = DataSupport.findAll(AntivirusBean.class);

            for (AntivirusBean info : ignoreList) {
                ignoredPackages.add(info.getPackageName());
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        // run the scan in the background
        executor = Executors.newCachedThreadPool();
        executor.execute(new ScanTask(this));

        // intervalRange with count 1 and a 40000 ms initial delay emits a single value after 40
        // seconds, delivered on the main thread to ScanResultObserver.
        scanSubscription = Observable.intervalRange(
                0L, 1L, 40000L, 0L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanResultObserver(this));
    }

    /**
     * Static and holding only a weak reference, so queued messages don't keep a finished activity
     * alive.
     */
    public static class ScanHandler extends Handler {
        public WeakReference<AntiVirusScanActivity> activityRef;

        public ScanHandler(AntiVirusScanActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AntiVirusScanActivity activity = activityRef.get();
            // Drops the message once the activity has been collected or has passed onDestroy.
            if (activity == null || activity.destroyed) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2: // scan progress
                    // obj carries the package name being scanned and arg1 the number of threats to
                    // add to the running total.
                    activity.updateScanProgress((String) msg.obj, msg.arg1);
                    break;
                case 3: // scan finished
                    onScanFinished(activity);
                    break;
                case 4: // scan results
                    // The message's list replaces the static scanResults; threatResults keeps what
                    // startScanning cleared it to and only grows here.
                    AntiVirusScanActivity.scanResults = (List<ScanResult>) msg.obj;
                    for (ScanResult info : AntiVirusScanActivity.scanResults) {
                        int threatType = info.score;
                        // A score of 6 or more counts as a threat unless it is this app's own
                        // package or listed in ignoredPackages. Example: a score-6 result named
                        // the EICAR test string from another, unignored package is raised to 8 and
                        // added.
                        if (threatType >= 6) {
                            if (!info.packageName.equals(MyApplication.context.getPackageName())) {
                                if (info.score == 6 && "EICAR-Test-File (not a virus)".equals(info.name)) {
                                    info.score = 8;
                                }
                                if (!activity.ignoredPackages.contains(info.packageName)) {
                                    AntiVirusScanActivity.threatResults.add(info);
                                }
                            }
                        }
                    }

                    // Both the plain finish message and the results message end in onScanFinished.
                    onScanFinished(activity);
                    break;
            }
        }
    }

    /***
     * Update scan progress
     * @param packageName package name
     * @param threats number of threats to add
     */
    public final void updateScanProgress(String packageName, int threats) {
        StringUtils.log(packageName, "}}");
        statusText.setText(packageName);

        // Accumulates across messages: arg1 values 0, 2, 1 give totals 0 (count hidden), 2, then 3
        // (count shown, background turned red once).
        this.threatCount += threats;
        if (threatCount != 0) {

            animateBackground();
            virusNumText.setText("" + threatCount);
            virusNumText.setVisibility(View.VISIBLE);
        } else {
            virusNumText.setVisibility(View.GONE);
        }
    }

    /**
     * Animate percent text
     * @param start Start value - usually 0 or current progress
     * @param end End value
     * @param duration Duration
     */
    public final ValueAnimator animatePercent(int start, int end, int duration) {
        // Each frame writes the current integer as text, e.g. "35%"; the animator is added to
        // animators and returned so callers can cancel it.
        ValueAnimator valueAnim = ValueAnimator.ofInt(start, end);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                percentText.setText(value + "%");
            }
        });
        valueAnim.setDuration(duration);
        valueAnim.start();
        animators.add(valueAnim);
        return valueAnim;
    }

    /**
     * Spin the ring
     * @param view Ring view to be spun
     * @param numOfRepeats Repeat count
     * @return The ObjectAnimator, which then can be cancelled if scan is finished
     */
    public final ObjectAnimator spinRing(final OpenRingView view, int numOfRepeats) {
        // One 400 ms pass turns startAngle 0 to 360; numOfRepeats counts extra passes, so 10 gives
        // 11 passes (about 4.4 s) and INFINITE spins until cancelled.
        ObjectAnimator startAngleAnim = ObjectAnimator.ofFloat(view, "startAngle", 0, 360);
        startAngleAnim.setRepeatCount(numOfRepeats);
        startAngleAnim.setDuration(400);
        startAngleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The ring becomes visible only once its spin actually starts.
                view.setVisibility(View.VISIBLE);
            }
        });
        startAngleAnim.setInterpolator(new LinearInterpolator());
        startAngleAnim.start();
        animators.add(startAngleAnim);
        return startAngleAnim;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial still starts the scan, which then runs without storage permission.
        startAnimations();
    }

    public final ObjectAnimator sweepRing(final OpenRingView view) {
        // Widens the ring's sweep from 270 to 360 degrees in a single 400 ms pass, with no
        // repeats.
        ObjectAnimator sweepAngleAnim = ObjectAnimator.ofFloat(view, "sweepAngle", 270, 360);
        sweepAngleAnim.setDuration(400);
        sweepAngleAnim.setInterpolator(new LinearInterpolator());
        sweepAngleAnim.start();
        animators.add(sweepAngleAnim);
        return sweepAngleAnim;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startAnimations();
    }

    /**
     * Static and given the activity explicitly, so ScanHandler and other callers can reach it
     * through their own reference.
     */
    public static void onScanFinished(final AntiVirusScanActivity activity) {
        // cancel the progress animators
        if (activity.ringAnimator != null)
            activity.ringAnimator.cancel();
        // Null checks are needed because these fields are only set inside the delayed start
        // runnable.
        if (activity.percentAnimator != null)
            activity.percentAnimator.cancel();
        if (activity.packageAnimator != null)
            activity.packageAnimator.cancel();

        activity.virusImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.antivirus_scan_virus));
        activity.virusRing.setVisibility(View.GONE);

        // Update the virus text
        if (threatResults.size() == 0) {
            activity.virusNumText.setVisibility(View.GONE);
            activity.virusCleanImage.setVisibility(View.VISIBLE);
        } else {
            activity.animateBackground();
            activity.virusNumText.setVisibility(View.VISIBLE);
            activity.virusCleanImage.setVisibility(View.GONE);
            activity.virusNumText.setText("" + threatResults.size());
        }

        activity.shieldImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_oval_antivirus_grey));
        // Starts the shield phase: 11 spin passes of about 4.4 s, alongside a 70% to 80% count
        // over 4 seconds.
        ObjectAnimator shieldAnim = activity.spinRing(activity.shieldRing, 10);
        activity.animatePercent(70, 80, 4000);
        activity.statusText.setText(activity.getResources().getString(R.string.antivirus_clipboard));

        // Added after start; the listener still receives the later events of this animation,
        // including its end.
        shieldAnim.addListener(new ClipboardAnimationListener(activity));
    }

}
