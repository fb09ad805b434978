/*
 * Shows the number of stopped apps fading in, then moves on to BatteryResultOkActivity with the
 * same count and minutes. A timer and a tap on the main layout both lead to openResult, and the
 * resultShown flag lets only the first of them start the next screen.
 */
package com.lorlebex.antivirus.battery.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import unnamed.BaseActivity;
import unnamed.BatteryResultClickListener;

/**
 * Shows how many apps were stopped while the saving animation plays, then goes on to the OK
 * screen by itself after SHOW_MILLIS, or at once on a tap.
 */
public class BatteryResultActivity extends BaseActivity {

    /**
     * The delay, in ms, before the OK screen opens without a tap.
     */
    public static final long SHOW_MILLIS = 1500;

    public TextView countText;
    public Handler handler = new Handler();
    public int count;
    public int minutes;
    /**
     * Set by the first openResult call, so a tap and the timer together open the OK screen only
     * once.
     */
    public boolean resultShown;

    /**
     * Static entry point used by the click listener, which holds only the activity.
     */
    public static void showResult(BatteryResultActivity activity) {
        activity.openResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_result);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        count = getIntent().getIntExtra("count", 0);
        // Kept only to be passed on unchanged to the OK screen.
        minutes = getIntent().getIntExtra("minutes", 0);

        countText = (TextView) findViewById(R.id.tv_count);
        countText.setText(String.valueOf(count));
        findViewById(R.id.fl_main).setOnClickListener(new BatteryResultClickListener(this));

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(countText, "Alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.start();
        animators.add(fadeIn);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openResult();
            }
        }, SHOW_MILLIS);
    }

    /**
     * Runs once, whether the tap or the timer comes first.
     */
    public final void openResult() {
        if (resultShown) {
            return;
        }
        resultShown = true;
        Intent intent = new Intent(this, BatteryResultOkActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("minutes", minutes);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timer, so a screen left by Back or a tap cannot start the OK screen
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
