/*
 * Runs the memory boost. start() routes to the OK screen if the last boost was less than
 * REPEAT_GATE ago. Otherwise the scan starts 300 ms after onCreate while the header animates.
 * Every process found through addApp is checked and adds its memory to selectedMemory. After
 * confirmation in CleanDialogFragment, handleDone replaces the list with a DeepCleanView. Each
 * animation end in that view calls cleanNext, which stops one app from selectedApps until none are
 * left, then showResult stamps the time and opens BoostResultActivity with the memory freed.
 */
package com.lorlebex.antivirus.boost.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.boost.bean.AppProcessInfo;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.BaseDialogFragment;
import unnamed.BoostButtonTouchListener;
import unnamed.BoostScanAdapter;
import unnamed.BoostScanAnimationListener;
import unnamed.BoostScanItemListener;
import unnamed.BoostScanMarginUpdater;
import unnamed.BoostScanStarter;
import unnamed.CleanDialogFragment;
import unnamed.DeepCleanView;
import unnamed.GearAnimationHost;
import unnamed.Logger2;
import unnamed.ProcessLoader;
import unnamed.ScaleOutCallback;
import unnamed.ScanProgressUpdater;

/**
 * Lists the running apps with their memory, all checked. The boost button asks through
 * CleanDialogFragment, then stops the checked apps one by one in a DeepCleanView and opens the
 * result.
 */
public class BoostScanActivity extends BaseActivity4 {

    /**
     * Within ten minutes of a boost, the boost entry opens the OK screen instead of a new scan.
     */
    public static final long REPEAT_GATE = 600000L;

    public View boostButton;
    public Animation buttonAnimation;
    public View rotatingView;
    public View slidingView;
    public TextView percentText;
    public TextView memoryText;
    public RecyclerView recyclerView;
    public FrameLayout cleanContainer;
    public BoostScanAdapter adapter;
    public DeepCleanView deepCleanView;
    public ProcessLoader processLoader = new ProcessLoader();
    public Disposable scanDisposable;
    public Handler handler = new Handler();
    /**
     * The checked apps in the order they were found. cleanNext stops them in this order.
     */
    public List<AppProcessInfo> selectedApps = new ArrayList<>();
    /**
     * The sum of the memory of the checked apps, shown in memoryText.
     */
    public long selectedMemory;
    /**
     * Counted again from zero in each clean run, only for apps that were actually stopped.
     */
    public long releasedMemory;
    public int targetPercent;
    /**
     * The index in selectedApps of the next app to stop.
     */
    public int cleanIndex;

    /**
     * Called back by CleanDialogFragment's button once its release animation has ended.
     */
    public static class BoostDoneCallback implements BaseDialogFragment.DismissListener {
        public final BoostScanActivity activity;
        public final CleanDialogFragment dialog;

        public BoostDoneCallback(BoostScanActivity activity, CleanDialogFragment dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    /**
     * Called back when CleanDialogFragment is cancelled.
     */
    public static class BoostCancelCallback implements BaseDialogFragment.CancelListener {
        public final BoostScanActivity activity;

        public BoostCancelCallback(BoostScanActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Stops the next checked app each time the cleaning view is ready for one.
     */
    public class CleanStepCallback implements GearAnimationHost.AnimEndListener, ScaleOutCallback {
        @Override
        public void onAnimEnd() {
            cleanNext();
        }

        @Override
        public void onScaleOutEnd() {
            cleanNext();
        }
    }

    public static void start(Context context) {
        long lastBoost = AppSettings.getInstance().preferences.getLong("last_boost_time", 0L);
        // If the app has never boosted, the stored 0 makes the difference large and a new scan
        // opens. For example, a boost 4 minutes ago gives 240000, which is under the gate, so the
        // OK screen opens.
        if (System.currentTimeMillis() - lastBoost < REPEAT_GATE) {
            context.startActivity(new Intent(context, BoostResultOkActivity.class));
            // Only an Activity can cancel the transition animation, so another context opens the
            // screen with the default transition.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } else {
            context.startActivity(new Intent(context, BoostScanActivity.class));
        }
    }

    public static void launch(Context context) {
        start(context);
    }

    public static void startScan(final BoostScanActivity activity) {
        // Each process found goes to addApp on the caller's side. Completion and error both end in
        // onScanDone, so a failed scan still shows what was found. The disposable is kept for
        // onDestroy.
        activity.scanDisposable = activity.processLoader.loadProcesses(new Consumer<AppProcessInfo>() {
            @Override
            public void accept(AppProcessInfo info) {
                activity.addApp(info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Logger2.logException(e);
                activity.onScanDone();
            }
        }, new Action() {
            @Override
            public void run() {
                activity.onScanDone();
            }
        }, Flowable.<AppProcessInfo>empty());
    }

    /**
     * Must only be called for a checked app, because the memory is subtracted whether or not
     * remove found the entry.
     */
    public static void unselectApp(BoostScanActivity activity, AppProcessInfo appInfo) {
        activity.selectedApps.remove(appInfo);
        activity.selectedMemory -= appInfo.memory;
        AppUtils2.setMemoryText(activity.selectedMemory, activity.memoryText);
    }

    public static void onBoostButtonClicked(BoostScanActivity activity) {
        // With nothing checked, the tap does nothing and no dialog opens.
        if (activity.selectedApps.isEmpty()) {
            return;
        }
        CleanDialogFragment dialog = new CleanDialogFragment();
        // Both callbacks are set before show so that either outcome reaches this activity.
        dialog.dismissListener = new BoostDoneCallback(activity, dialog);
        dialog.cancelListener = new BoostCancelCallback(activity);
        dialog.show(activity.getSupportFragmentManager(), "clean_dialog");
    }

    /**
     * The dialog was dismissed without boosting: the list stays as it is.
     */
    public static void handleCancel(BoostScanActivity activity) {
        activity.boostButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and stops the checked apps in a DeepCleanView, one app per step.
     */
    public static void handleDone(BoostScanActivity activity) {
        // total is at least 1, because onBoostButtonClicked returns early on an empty list, so
        // 100f/total cannot divide by zero. For example, 4 apps give 25 percent per step.
        int total = activity.selectedApps.size();
        activity.boostButton.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
        // Both counters are reset so that a new clean run starts from the first app and from zero
        // memory.
        activity.cleanIndex = 0;
        activity.releasedMemory = 0;
        activity.deepCleanView = new DeepCleanView(activity, total, 100f / total);
        activity.deepCleanView.setAnimEndListener(activity.new CleanStepCallback());
        activity.cleanContainer.addView(activity.deepCleanView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_scan);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        boostButton = findViewById(R.id.bt_boost);
        rotatingView = findViewById(R.id.iv_scan);
        slidingView = findViewById(R.id.ll_head);
        percentText = (TextView) findViewById(R.id.tv_percent);
        memoryText = (TextView) findViewById(R.id.tv_memory);
        recyclerView = (RecyclerView) findViewById(R.id.rv_apps);
        cleanContainer = (FrameLayout) findViewById(R.id.fl_clean);

        adapter = new BoostScanAdapter(this, null);
        adapter.listener = new BoostScanItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        boostButton.setOnTouchListener(new BoostButtonTouchListener(this));
        boostButton.setVisibility(View.GONE);

        // The magnifier swings while the used-memory percent counts up.
        targetPercent = AppUtils2.getMemoryUsagePercent(this);
        RotateAnimation swing = new RotateAnimation(0.0f, 10.0f, 1, -5.69f, 1, 0.5f);
        swing.setDuration(300);
        swing.setInterpolator(new LinearInterpolator());
        swing.setAnimationListener(new BoostScanAnimationListener(this));
        rotatingView.startAnimation(swing);
        ValueAnimator progress = ValueAnimator.ofFloat(0.0f, 1.0f);
        progress.setDuration(2000);
        // Runs for 2000 ms. ScanProgressUpdater receives the activity and updates the header as
        // the value goes from 0 to 1.
        progress.addUpdateListener(new ScanProgressUpdater(this));
        progress.start();
        animators.add(progress);

        // The scan starts 300 ms later on the main thread, through BoostScanStarter.
        Completable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new BoostScanStarter(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a scan that is still running and any queued handler work, so no callback reaches
        // the destroyed screen.
        AppUtils2.cancelIfPending(scanDisposable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every app found is listed checked, and its memory counts toward the total to free.
     */
    public void addApp(AppProcessInfo info) {
        info.checked = true;
        adapter.items.add(info);
        // The new row is always the last one, so only that position is reported.
        adapter.notifyItemInserted(adapter.items.size() - 1);
        selectedApps.add(info);
        selectedMemory += info.memory;
        AppUtils2.setMemoryText(selectedMemory, memoryText);
    }

    /**
     * With no app to stop, the OK screen says so. Otherwise the header slides up and the boost
     * button appears.
     */
    public void onScanDone() {
        // The noList extra tells the OK screen that no app was found.
        if (adapter.items.isEmpty()) {
            Intent intent = new Intent(this, BoostResultOkActivity.class);
            intent.putExtra("noList", true);
            startActivity(intent);
            finish();
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slidingView.getLayoutParams();
        // Animates the header's top margin from its current value to 0 over 300 ms, which moves it
        // up over the list.
        ValueAnimator margin = ValueAnimator.ofInt(lp.topMargin, 0);
        margin.setDuration(300);
        margin.addUpdateListener(new BoostScanMarginUpdater(this));
        margin.start();
        animators.add(margin);
        boostButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the next checked app and shows its icon; after the last one, opens the result.
     */
    public void cleanNext() {
        // Each callback stops one app. For 3 apps, calls 1 to 3 stop an app each and call 4 opens
        // the result.
        if (cleanIndex < selectedApps.size()) {
            AppProcessInfo info = selectedApps.get(cleanIndex++);
            AppUtils2.killBackgroundProcess(info.packageName);
            releasedMemory += info.memory;
            deepCleanView.setImageDrawable(AppUtils.getAppIcon(info.packageName));
        } else {
            showResult();
        }
    }

    /**
     * Stamps the boost time for the repeat gate and opens the result with the memory freed in MB
     * and as a share of total memory.
     */
    public void showResult() {
        // This timestamp is what start() compares against REPEAT_GATE.
        AppSettings.getInstance().editor.putLong("last_boost_time", System.currentTimeMillis()).commit();
        long total = AppUtils2.getTotalMemory();
        Intent intent = new Intent(this, BoostResultActivity.class);
        // Divided by 1024 twice. For example, 157286400 becomes 150.
        intent.putExtra("releasedMemory", (int) (releasedMemory / 1024L / 1024L));
        // Needs releasedMemory and the total in the same unit. A total of 0 or less sends 0. For
        // example, 150 out of 3000 gives 5.
        intent.putExtra("releasedPercent", total > 0 ? (int) (releasedMemory * 100L / total) : 0);
        startActivity(intent);
        finish();
    }
}
