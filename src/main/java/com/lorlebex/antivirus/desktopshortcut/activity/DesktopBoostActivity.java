/*
 * Plays a 1500 ms rotation while a background task stops running apps and measures how much memory
 * becomes available. The result shows only when both have finished: each side raises its own flag,
 * and the two static methods show the result once the other side's flag is set. The count and the
 * freed bytes are written by the task and read in showResult on the main thread.
 */
package com.lorlebex.antivirus.desktopshortcut.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.BoostAnimationListener;
import unnamed.DesktopBoostAdListener;
import unnamed.DesktopBoostRunnable;
import unnamed.FinishClickListener;
import unnamed.FinishOnClickListener;
import unnamed.ResultCallback5;
import unnamed.RunningAppStopper;
import unnamed.ThrowableHandler;

/**
 * The boost shortcut's small window: stops the running apps while the rocket turns, then shows
 * how many were stopped and the memory freed. The result waits for both the boost and the
 * animation.
 */
public class DesktopBoostActivity extends BaseActivity {

    /**
     * Set when the rotation ends; finishBoost reads it.
     */
    public boolean animationEnded;
    /**
     * Set when the boost task ends; onBoostAnimationEnd reads it.
     */
    public boolean boostFinished;
    /**
     * Never negative, because the task clamps the difference at zero.
     */
    public long freedBytes;
    /**
     * Written on the io thread inside the task and read later in showResult on the main thread.
     */
    public int stoppedCount;
    public View rotateView;
    public View resultLayout;
    public TextView resultText;
    public Disposable boostTask;

    /**
     * Checks only the boost flag; raising animationEnded is left to the caller.
     */
    public static void onBoostAnimationEnd(DesktopBoostActivity activity) {
        if (activity.boostFinished) {
            activity.showResult();
        }
    }

    /**
     * The mirror of onBoostAnimationEnd: checks only the animation flag and leaves boostFinished
     * to the caller.
     */
    public static void finishBoost(DesktopBoostActivity activity) {
        if (activity.animationEnded) {
            activity.showResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_boost);
        // Stored in the inherited presenter field.
        presenter = new DesktopBoostAdListener(this);
        rotateView = findViewById(R.id.iv_rotate);
        resultLayout = findViewById(R.id.ll_result);
        resultText = (TextView) findViewById(R.id.tv_result);
        findViewById(R.id.iv_close).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.bt_ok).setOnClickListener(new FinishOnClickListener(this));

        // 0 to 720 degrees over 1500 ms is two full turns.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(rotateView, "Rotation", 0, 720);
        rotate.setDuration(1500);
        rotate.addListener(new BoostAnimationListener(this));
        rotate.start();
        animators.add(rotate);

        boostTask = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> e) {
                // Available memory is read before and after the stop, so the difference is what
                // the stop freed.
                long before = AppUtils2.getAvailableMemory(DesktopBoostActivity.this);
                stoppedCount = RunningAppStopper.stopRunningApps(DesktopBoostActivity.this);
                long after = AppUtils2.getAvailableMemory(DesktopBoostActivity.this);
                // Example: 1,200 MB before and 1,150 MB after would give −50 MB; this clamps it to
                // 0.
                e.onNext(Math.max(0, after - before));
                e.onComplete();
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback5<Long>() {
                    @Override
                    public void accept(Long freed) {
                        freedBytes = freed;
                    }
                }, new ThrowableHandler(this), new DesktopBoostRunnable(this));
    }

    public final void showResult() {
        rotateView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // The string gets the number of stopped apps and the freed size formatted as text.
        resultText.setText(getResources().getString(R.string.desktop_boost_result, stoppedCount, AppUtils2.formatFileSize(freedBytes)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a boost still in progress from reporting into a closed window.
        AppUtils2.cancelIfPending(boostTask);
    }
}
