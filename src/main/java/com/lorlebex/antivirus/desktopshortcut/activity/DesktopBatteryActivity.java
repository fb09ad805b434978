/*
 * Reads the battery level from the sticky battery broadcast and, on a background thread, stops the
 * running apps. The number stopped then drives a ten-step count of the minutes given back.
 * Meanwhile startCharge plays a one-second pass over the battery bars, and the listeners created
 * there carry the charge across the bars. scheduleNextAnimation lets the next pass be posted
 * through the same handler, and finishAnimations closes the window without a transition. onDestroy
 * clears the handler and both Rx tasks.
 */
package com.lorlebex.antivirus.desktopshortcut.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;
import com.lorlebex.antivirus.free.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BatteryTextUpdater;
import unnamed.DesktopBatteryAnimListener;
import unnamed.DesktopBatteryUpdateListener;
import unnamed.ResultCallback5;
import unnamed.RunningAppStopper;

/**
 * The battery shortcut's small window: shows the battery level, stops the running apps and counts
 * up the minutes this gives back while a charge runs over the battery nine times, then closes.
 */
public class DesktopBatteryActivity extends BaseActivity {

    /**
     * Steps of the extended-time count.
     */
    public static final int TEXT_STEPS = 10;

    /**
     * Shared by scheduleNextAnimation and onDestroy; all passes are posted through it, so one
     * removal in onDestroy cancels them all.
     */
    public Handler handler;
    public TextView levelText;
    public TextView batteryText;
    public View movingView;
    public View firstBar;
    public View secondBar;
    public View thirdBar;
    public View fourthBar;
    public View fifthBar;
    public View sixthBar;
    /**
     * The first bar's left edge, read again at the start of every pass.
     */
    public float barStartX;
    /**
     * A percentage from 0 to 100; it stays 0 when no battery broadcast is available.
     */
    public int batteryLevel;
    /**
     * Set only once the app stop returns, and 0 when no app was stopped.
     */
    public int extendedMinutes;
    /**
     * Minutes shown per step of the count.
     */
    public float batteryRatio;
    public int animationCount;
    public Disposable stopTask;
    public Disposable textTask;

    /**
     * Static and taking the activity, so the listeners can chain another pass; it runs startCharge
     * on the main thread after the delay.
     */
    public static void scheduleNextAnimation(final DesktopBatteryActivity activity, long delay) {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startCharge();
            }
        }, delay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_battery);
        handler = new Handler();
        levelText = (TextView) findViewById(R.id.tv_level);
        batteryText = (TextView) findViewById(R.id.tv_extended);
        movingView = findViewById(R.id.iv_moving);
        firstBar = findViewById(R.id.v_bar1);
        secondBar = findViewById(R.id.v_bar2);
        thirdBar = findViewById(R.id.v_bar3);
        fourthBar = findViewById(R.id.v_bar4);
        fifthBar = findViewById(R.id.v_bar5);
        sixthBar = findViewById(R.id.v_bar6);

        // The battery broadcast is sticky, so registering with no receiver returns the last one.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Example: level 30 with scale 50 gives 30 × 100 / 50 = 60. A scale of 0 or less falls
            // back to 100, so this never divides by zero.
            batteryLevel = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        }
        levelText.setText(batteryLevel + "%");

        // Stopping apps runs on the io scheduler, and the count comes back on the main thread,
        // where showExtendedTime touches the views.
        stopTask = Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) {
                e.onNext(RunningAppStopper.stopRunningApps(DesktopBatteryActivity.this));
                e.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback5<Integer>() {
                    @Override
                    public void accept(Integer stopped) {
                        showExtendedTime(stopped);
                    }
                });
        // Posted with no delay rather than called directly, so the first pass runs after onCreate
        // returns.
        scheduleNextAnimation(this, 0);
    }

    /**
     * With every running app stopped, the time given back is the battery saver's share of the
     * remaining time: (720 minutes × level) / 5. Nothing stopped gives nothing back.
     */
    public final void showExtendedTime(int stopped) {
        // Integer steps run left to right, so each division truncates. Stopped apps only choose
        // between zero and the formula; their number does not scale it.
        extendedMinutes = stopped == 0 ? 0
                : BatteryListActivity.FULL_CHARGE_MINUTES * batteryLevel / 100 / BatteryListActivity.APP_DRAIN_DIVISOR;
        // Example: 72 minutes gives 7.2 minutes for each step, so the tenth step reaches the full
        // 72.
        batteryRatio = extendedMinutes / (float) TEXT_STEPS;
        // Emits 1 through 10, the first at once and then one every 100 ms; each value goes to
        // BatteryTextUpdater on the main thread.
        textTask = Flowable.intervalRange(1, TEXT_STEPS, 0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BatteryTextUpdater(this));
    }

    /**
     * One charge runs over the battery: the bars are hidden and light up as it passes.
     */
    public final void startCharge() {
        // Read before the bars are hidden; INVISIBLE keeps their layout, so the position stays
        // valid.
        barStartX = firstBar.getLeft();
        firstBar.setVisibility(View.INVISIBLE);
        secondBar.setVisibility(View.INVISIBLE);
        thirdBar.setVisibility(View.INVISIBLE);
        fourthBar.setVisibility(View.INVISIBLE);
        fifthBar.setVisibility(View.INVISIBLE);
        sixthBar.setVisibility(View.INVISIBLE);
        // One pass runs a fraction from 0 to 1 over 1000 ms; the update listener moves things with
        // it and the end listener decides what follows.
        ValueAnimator charge = ValueAnimator.ofFloat(0f, 1f);
        charge.setDuration(1000);
        charge.addUpdateListener(new DesktopBatteryUpdateListener(this));
        charge.addListener(new DesktopBatteryAnimListener(this));
        charge.start();
        // The animator is kept in the inherited animators list with the others.
        animators.add(charge);
    }

    public final void finishAnimations() {
        finish();
        // Zero and zero turn off the closing transition, so the small window disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        AppUtils2.cancelIfPending(stopTask);
        // Both tasks are cancelled after the handler is cleared, so no late count or stop result
        // updates a destroyed window.
        AppUtils2.cancelIfPending(textTask);
    }
}
