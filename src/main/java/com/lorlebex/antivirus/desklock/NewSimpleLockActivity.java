/*
 * Works as a lock screen: it shows the time, date, battery level and memory use, with shortcuts to
 * junk clean and the battery saver. start() opens it only while the lock setting is on. A
 * SystemEventReceiver created in onCreate calls back into the four listener methods, so the time,
 * date and battery text stay current while the screen is up. The drop-down popup holds a switch
 * bound to the same setting. onDestroy dismisses the popup and unregisters the receiver.
 */
package com.lorlebex.antivirus.desklock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;

import unnamed.AppUtils2;
import unnamed.DropDownClickListener;
import unnamed.LockSwitchListener;
import unnamed.LockToBatteryClickListener;
import unnamed.LockToJunkClickListener;
import unnamed.SystemEventListener;
import unnamed.SystemEventReceiver;

/**
 * Lock screen shown on screen-off: time, date, battery level and memory in use, with shortcuts to
 * junk clean and battery saver and a drop-down holding the switch that turns it off.
 */
public class NewSimpleLockActivity extends Activity implements SystemEventListener {

    public TextView timeText;
    public TextView dateText;
    public TextView batteryText;
    public TextView memoryText;
    public View anchorView;
    public PopupWindow popupWindow;
    public SystemEventReceiver eventReceiver;

    /**
     * Opens the lock screen unless the user turned it off ("setting_lock").
     */
    public static void start(Context context) {
        // The check sits here, so callers can call start on every screen-off without checking the
        // setting themselves.
        if (!AppUtils2.isLockEnabled()) {
            return;
        }
        Intent intent = new Intent(context, NewSimpleLockActivity.class);
        // NEW_TASK is needed because the context may be a service or receiver rather than an
        // activity, and Android refuses a start from such a context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown above the keyguard.
        if (Build.VERSION.SDK_INT >= 27) {
            // From API 27 the activity method replaces the window flag used on older versions.
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.activity_new_simple_lock);
        timeText = (TextView) findViewById(R.id.tv_time);
        dateText = (TextView) findViewById(R.id.tv_date);
        batteryText = (TextView) findViewById(R.id.tv_battery);
        memoryText = (TextView) findViewById(R.id.tv_memory);
        anchorView = findViewById(R.id.iv_more);
        findViewById(R.id.ll_junk).setOnClickListener(new LockToJunkClickListener(this));
        findViewById(R.id.ll_battery).setOnClickListener(new LockToBatteryClickListener(this));
        anchorView.setOnClickListener(new DropDownClickListener(this));

        // The popup view has no parent, so it is inflated with a null root and its size comes from
        // the PopupWindow below.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_lock_setting, null);
        CompoundButton lockSwitch = (CompoundButton) popupView.findViewById(R.id.sw_lock);
        // The switch starts at the stored setting; its listener receives this activity and handles
        // the change.
        lockSwitch.setChecked(AppUtils2.isLockEnabled());
        lockSwitch.setOnCheckedChangeListener(new LockSwitchListener(this));
        // Passing true makes the popup focusable, so it takes key input while it is shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Memory use is read once at creation and is not refreshed by the receiver callbacks.
        memoryText.setText(AppUtils2.getMemoryUsagePercent(this) + "%");
        // The receiver gets this activity both as a context and as the listener, and it holds a
        // registered receiver that onDestroy must unregister.
        eventReceiver = new SystemEventReceiver(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (eventReceiver != null) {
            // The field is set to null after unregistering, so a second onDestroy pass skips the
            // unregister.
            unregisterReceiver(eventReceiver.receiver);
            eventReceiver = null;
        }
    }

    @Override
    public void onStatusChanged(String status) {
        // The status string from the receiver is shown as the time.
        timeText.setText(status);
    }

    @Override
    public void onDetailChanged(String detail) {
        dateText.setText(detail);
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        // Example: level 45 with scale 50 gives 45 × 100 / 50 = 90%. A missing scale counts as
        // 100.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A scale of zero or less would divide by zero, so the old text is kept.
        if (scale > 0) {
            batteryText.setText(level * 100 / scale + "%");
        }
    }

    @Override
    public void onHomeKeyPressed() {
        // Home leaves the lock screen by finishing it.
        finish();
    }
}
