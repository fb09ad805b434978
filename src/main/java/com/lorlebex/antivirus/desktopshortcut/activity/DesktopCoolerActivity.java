/*
 * Counts the running packages, then stops them on a background thread while a ten-second countdown
 * runs. The countdown listener gets every tick on the main thread. When the count completes, the
 * countdown is swapped for a message giving the number counted at the start. An error is only
 * logged and skips the result message.
 */
package com.lorlebex.antivirus.desktopshortcut.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.DesktopCoolerCountdownListener;
import unnamed.FinishClickListener3;
import unnamed.Logger2;
import unnamed.ResultCallback5;
import unnamed.RunningAppStopper;
import unnamed.ShortcutAdListener;

/**
 * The cooler shortcut's small window: stops the running apps, counts down while the CPU cools and
 * then tells how many apps were stopped.
 */
public class DesktopCoolerActivity extends BaseActivity {

    /**
     * Length of the countdown in seconds; it is passed to the tick listener as well.
     */
    public static final int COOL_SECONDS = 10;

    public TextView countdownView;
    public TextView resultText;
    public int stoppedCount;
    public Disposable countdownTask;

    /**
     * Static access to the countdown view for the tick listener.
     */
    public static TextView getCountdownView(DesktopCoolerActivity activity) {
        return activity.countdownView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_cooler);
        presenter = new ShortcutAdListener(this);
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        resultText = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.iv_close).setOnClickListener(new FinishClickListener3(this));

        // Counted before anything is stopped, so the message reports the packages running at
        // launch, not what stopApps managed.
        stoppedCount = RunningAppStopper.getRunningPackages(this).size();
        // The apps are stopped off the main thread while the countdown runs.
        countdownTask = Flowable.intervalRange(0, COOL_SECONDS, 0, 1, TimeUnit.SECONDS)
                .doOnSubscribe(new io.reactivex.functions.Consumer<org.reactivestreams.Subscription>() {
                    @Override
                    public void accept(org.reactivestreams.Subscription s) {
                        // With subscribeOn(io) this runs on the io thread as the subscription is
                        // made, and the first tick only comes once it returns.
                        RunningAppStopper.stopRunningApps(DesktopCoolerActivity.this);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DesktopCoolerCountdownListener(this, COOL_SECONDS), new ResultCallback5<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // After an error the completion action does not run, so the result text
                        // stays hidden.
                        Logger2.logException(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs on the main thread once the tenth tick has been delivered.
                        countdownView.setVisibility(View.GONE);
                        resultText.setVisibility(View.VISIBLE);
                        resultText.setText(getResources().getString(R.string.desktop_cooler_result, stoppedCount));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling ends the countdown, so neither a tick nor the completion touches views that
        // are gone.
        AppUtils2.cancelIfPending(countdownTask);
    }
}
