/*
 * Binds three switches to boolean preferences in AppSettings. Each is read with a default of true
 * and committed on every change. The screen also links to the ignore list, the desktop shortcut
 * settings and back. The toolbar switch gets a second listener that replaces the one bindSwitch
 * set. That listener stores the value itself and also shows or cancels the notification shortcuts.
 */
package com.lorlebex.antivirus.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.lorlebex.antivirus.desktopshortcut.activity.DesktopSettingActivity;
import com.lorlebex.antivirus.free.R;

import unnamed.AppSettings;
import unnamed.IgnoreListClickListener;
import unnamed.NotificationShortcuts;

/**
 * Settings: the switches whose values the lock screen, the notification toolbar and the
 * reminders read, the desktop shortcuts and the boost ignore list.
 */
public class MainSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);
        bindSwitch(R.id.sw_lock, "setting_lock");
        bindSwitch(R.id.sw_reminder, "push_boost_notify_open");
        SwitchCompat toolbar = bindSwitch(R.id.sw_toolbar, "screen_shot_switch");
        // A view keeps only one checked-change listener, so this one replaces bindSwitch's and
        // must write the key itself.
        toolbar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().editor.putBoolean("screen_shot_switch", isChecked).commit();
                // Turning on shows the notifications through NotificationShortcuts. Turning off
                // cancels the two ids 3154 and 3155 one by one.
                if (isChecked) {
                    NotificationShortcuts.showNotifications(getApplicationContext());
                } else {
                    NotificationShortcuts.cancelNotification(getApplicationContext(), 3154);
                    NotificationShortcuts.cancelNotification(getApplicationContext(), 3155);
                }
            }
        });
        findViewById(R.id.ll_ignore_list).setOnClickListener(new IgnoreListClickListener(this));
        findViewById(R.id.ll_desktop_shortcut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainSettingActivity.this, DesktopSettingActivity.class));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the stored value (on when never set, as its readers assume) and stores each change.
     */
    public SwitchCompat bindSwitch(int id, final String key) {
        SwitchCompat view = findViewById(id);
        // setChecked runs before the listener is attached, so showing the stored value does not
        // write it straight back.
        view.setChecked(AppSettings.getInstance().preferences.getBoolean(key, true));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the new value is stored before the listener
                // returns.
                AppSettings.getInstance().editor.putBoolean(key, isChecked).commit();
            }
        });
        return view;
    }
}
