/*
 * Opens on the number of apps that were stopped, which arrives in the "count" extra, with the
 * result list already holding the CPU details but kept hidden. After 300 ms a runnable given this
 * activity takes over the animation. It reads the public icon, label and text fields set up here,
 * so every field must be assigned before that post. Destroying the activity cancels the countdown
 * task and any post still waiting, so nothing touches the views once they are gone.
 */
package com.lorlebex.antivirus.cooler.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.free.R;

import io.reactivex.disposables.Disposable;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.CoolerResultAnimRunnable;

/**
 * Tells how many apps were stopped, counts down while the phone cools, then shows the result
 * list with the CPU details.
 */
public class CoolerResultActivity extends BaseActivity4 {

    public ResultView3 resultView;
    public ImageView firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon, eighthIcon;
    public TextView firstLabel, secondLabel;
    public View headerView;
    public View contentView;
    public TextView titleView, subtitleView, descriptionView;
    public Chronometer countDownView;
    public Disposable countDownDisposable;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler_result);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        // A missing extra reads as 0, so the title then shows "0".
        int count = getIntent().getIntExtra("count", 0);
        resultView = (ResultView3) findViewById(R.id.rv_ok);
        firstIcon = (ImageView) findViewById(R.id.iv_snow_1);
        secondIcon = (ImageView) findViewById(R.id.iv_snow_2);
        thirdIcon = (ImageView) findViewById(R.id.iv_snow_3);
        fourthIcon = (ImageView) findViewById(R.id.iv_snow_4);
        fifthIcon = (ImageView) findViewById(R.id.iv_snow_5);
        sixthIcon = (ImageView) findViewById(R.id.iv_snow_6);
        seventhIcon = (ImageView) findViewById(R.id.iv_snow_7);
        eighthIcon = (ImageView) findViewById(R.id.iv_snow_8);
        firstLabel = (TextView) findViewById(R.id.tv_cooling);
        secondLabel = (TextView) findViewById(R.id.tv_cooling_hint);
        headerView = findViewById(R.id.ll_header);
        contentView = findViewById(R.id.ll_content);
        titleView = (TextView) findViewById(R.id.tv_count);
        subtitleView = (TextView) findViewById(R.id.tv_countdown);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        countDownView = (Chronometer) findViewById(R.id.ch_cooling);

        titleView.setText(String.valueOf(count));
        descriptionView.setText(getString(R.string.cooler_result_apps));
        // The CPU details are filled in now but stay invisible, so the list only appears when the
        // animation reveals it.
        resultView.showCpuInfo();
        resultView.setVisibility(View.INVISIBLE);
        // The runnable holds this activity and reaches its views through the public fields, so it
        // must not run after onDestroy.
        handler.postDelayed(new CoolerResultAnimRunnable(this), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the countdown task and the handler's posts are dropped, so no tick or delayed step
        // reaches a destroyed view.
        AppUtils2.cancelIfPending(countDownDisposable);
        // A null token removes every post from this handler, including the 300 ms animation start
        // if it has not fired yet.
        handler.removeCallbacksAndMessages(null);
    }
}
