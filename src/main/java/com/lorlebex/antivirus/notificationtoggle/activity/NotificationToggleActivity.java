/*
 * Ties each switch to one toggle-bar entry by array index: KEYS[i] is the setting behind
 * SWITCH_IDS[i]. onCreate sets every switch from AppSettings and gives it a listener that writes
 * the new value and calls updateBars. updateBars recounts the enabled keys, stores the count and
 * reposts the notifications.
 */
package com.lorlebex.antivirus.notificationtoggle.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lorlebex.antivirus.free.R;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.NotificationShortcuts;

/**
 * Chooses the entries of the toggle bar (3155). Each switch stores its entry under the key the
 * bar reads; "screen_shot_number" keeps how many are on, and the bars are posted again.
 */
public class NotificationToggleActivity extends BaseActivity {

    /**
     * Index order pairs each key with the switch at the same index in SWITCH_IDS, so both arrays
     * must keep the same length and order.
     */
    public static final String[] KEYS = {"com.lorlebex.antivirus.notification_wifi",
            "com.lorlebex.antivirus.notification_screenshot",
            "com.good.notification_bluetooth",
            "com.lorlebex.antivirus.notification_camera",
            "com.lorlebex.antivirus.notification_clock",
            "com.lorlebex.antivirus.notification_calendar",
            "com.lorlebex.antivirus.notification_apps",
            "com.lorlebex.antivirus.notification_file",
            "com.lorlebex.antivirus.notification_browser",
            "com.lorlebex.antivirus.notification_picture",
            "com.lorlebex.antivirus.notification_data"};
    public static final int[] SWITCH_IDS = {R.id.sw_wifi, R.id.sw_screenshot, R.id.sw_bluetooth,
            R.id.sw_camera, R.id.sw_clock, R.id.sw_calendar, R.id.sw_apps, R.id.sw_file,
            R.id.sw_browser, R.id.sw_picture, R.id.sw_data};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_toggle);
        final AppSettings appSettings = AppSettings.getInstance();
        // The loop runs over KEYS.length and indexes SWITCH_IDS with the same i.
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            Switch toggle = (Switch) findViewById(SWITCH_IDS[i]);
            // The checked state is set before the listener is attached, so the initial value does
            // not cause a write and a repost.
            toggle.setChecked(appSettings.isEnabled(key));
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // commit finishes the write before updateBars runs, so the recount sees the
                    // new value.
                    appSettings.editor.putBoolean(key, isChecked).commit();
                    updateBars();
                }
            });
        }
    }

    /**
     * Counts the entries that are on and posts the bars again; with none on, the toggle bar is
     * removed, since showNotifications leaves an earlier one in place.
     */
    public final void updateBars() {
        AppSettings appSettings = AppSettings.getInstance();
        int count = 0;
        // Every key is checked, not only the one just changed: with all eleven on the count is 11,
        // and turning two off gives 9.
        for (String key : KEYS) {
            if (appSettings.isEnabled(key)) {
                count++;
            }
        }
        appSettings.editor.putInt("screen_shot_number", count).commit();
        // Example: turning off the last enabled switch gives a count of 0, so notification 3155 is
        // cancelled before the repost.
        if (count == 0) {
            NotificationShortcuts.cancelNotification(this, 3155);
        }
        NotificationShortcuts.showNotifications(getApplicationContext());
    }
}
