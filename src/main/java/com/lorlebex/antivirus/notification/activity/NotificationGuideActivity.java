/*
 * Shows the guide layout and wires its button to ScaleButtonTouchListener, which receives this
 * activity. openNotificationSettings sends the user to the system screen where
 * notification-listener access is granted.
 */
package com.lorlebex.antivirus.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.lorlebex.antivirus.free.R;

import unnamed.BaseActivity;
import unnamed.Logger2;
import unnamed.ScaleButtonTouchListener;

/**
 * Explains the notification cleaner and asks for notification access; its button turns the
 * cleaner on once access is granted.
 */
public class NotificationGuideActivity extends BaseActivity {

    public View actionButton;
    public Animation scaleAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_guide);
        actionButton = findViewById(R.id.bt_open);
        actionButton.setOnTouchListener(new ScaleButtonTouchListener(this));
    }

    /**
     * Opens the system screen where notification access is granted.
     */
    public void openNotificationSettings() {
        try {
            // On a device without a screen for this action, startActivity throws; the catch logs
            // it instead of crashing.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
