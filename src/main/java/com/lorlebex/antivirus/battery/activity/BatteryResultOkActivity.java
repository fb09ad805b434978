/*
 * Shows the final count and minutes from the intent and the battery details in ResultView3, and
 * offers a Bluetooth toggle and a shortcut to the airplane settings. The result and detail views
 * start invisible, and BatteryResultAnimator runs 300 ms later to bring them in. A loaded ad is
 * handed to the result view through adViewListener.
 */
package com.lorlebex.antivirus.battery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.free.R;

import unnamed.AdViewListener;
import unnamed.AirplaneSettingsClickListener;
import unnamed.BaseActivity;
import unnamed.BatteryResultAnimator;
import unnamed.BluetoothToggleClickListener;
import unnamed.CommonUtils;

/**
 * The battery saver's last screen: how many apps were stopped and the minutes gained, the
 * battery details, and toggles for Bluetooth and airplane mode, which also drain the battery.
 */
public class BatteryResultOkActivity extends BaseActivity {

    public ResultView3 resultView;
    public View detailView;
    public TextView countText;
    public TextView extendedText;
    public ImageView bluetoothIcon;
    public Handler handler = new Handler();
    /**
     * Puts a loaded ad into the result view.
     */
    public AdViewListener adViewListener = new AdViewListener() {
        @Override
        public void onAdViewReady(View view) {
            resultView.setAdView(view);
        }

        @Override
        public void onAdFailed(String message) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_result_ok);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        int count = getIntent().getIntExtra("count", 0);
        // Both values default to 0, the same values the list screen sends when there was nothing
        // to stop.
        int minutes = getIntent().getIntExtra("minutes", 0);

        resultView = (ResultView3) findViewById(R.id.rv_ok);
        detailView = findViewById(R.id.ll_detail);
        countText = (TextView) findViewById(R.id.tv_count);
        extendedText = (TextView) findViewById(R.id.tv_extended);
        bluetoothIcon = (ImageView) findViewById(R.id.iv_bluetooth);

        countText.setText(String.valueOf(count));
        // Uses the same format as the list screen, with the number followed by a space.
        extendedText.setText(getString(R.string.battery_extended, minutes + " "));
        // The icon reflects the Bluetooth state when the screen is created. The click listener
        // receives the activity so it can change the icon later.
        bluetoothIcon.setImageResource(CommonUtils.isBluetoothEnabled() ? R.drawable.bluetooth_on : R.drawable.bluetooth_off);
        bluetoothIcon.setOnClickListener(new BluetoothToggleClickListener(this));
        findViewById(R.id.ll_airplane).setOnClickListener(new AirplaneSettingsClickListener(this));
        resultView.showBatteryInfo();

        // Both views stay hidden until the entrance animation starts.
        resultView.setVisibility(View.INVISIBLE);
        detailView.setVisibility(View.INVISIBLE);
        // Removed in onDestroy, so the animator never runs on a destroyed screen.
        handler.postDelayed(new BatteryResultAnimator(this), 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
