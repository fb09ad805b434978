/*
 * Each row asks for a home-screen shortcut: boost and cooler are handled inline, and the battery
 * row is handled by its own listener.
 */
package com.lorlebex.antivirus.desktopshortcut.activity;

import android.os.Bundle;
import android.view.View;

import com.lorlebex.antivirus.free.R;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.DesktopSettingClickListener;

/**
 * Adds the boost, cooler and battery shortcuts to the home screen.
 */
public class DesktopSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_setting);
        findViewById(R.id.ll_boost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written synchronously with commit, before the shortcut request.
                AppSettings.getInstance().editor.putBoolean("desktop_shortcut_boost", true).commit();
                // Type 1 is the boost shortcut and 2 the cooler shortcut in the calls shown here.
                AppUtils2.createDesktopShortcut(DesktopSettingActivity.this, 1);
            }
        });
        findViewById(R.id.ll_cooler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.getInstance().editor.putBoolean("desktop_shortcut_cooler", true).commit();
                AppUtils2.createDesktopShortcut(DesktopSettingActivity.this, 2);
            }
        });
        // The battery row's listener holds this activity and handles the rest itself.
        findViewById(R.id.ll_battery).setOnClickListener(new DesktopSettingClickListener(this));
    }
}
