/*
 * Acts on the action string of a tapped toggle-bar button. Wi-Fi and Bluetooth are flipped from
 * their current state, and the new state goes to NotificationShortcuts so the icon matches. The
 * clock and data buttons start system activities. An exception from a service call or from a
 * missing activity is logged instead of escaping the receiver. The same action strings appear as
 * setting keys in NotificationToggleActivity.KEYS.
 */
package com.lorlebex.antivirus.notificationtoggle;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.AlarmClock;
import android.provider.Settings;

import unnamed.CommonUtils;
import unnamed.Logger2;
import unnamed.NotificationShortcuts;

/**
 * Handles the toggle bar's broadcast buttons: Wi-Fi and Bluetooth are switched and their icons
 * updated; the clock and mobile-data buttons open the matching system screens.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Returning here also keeps the switch away from a null string, which would throw and only
        // be logged.
        if (action == null) {
            return;
        }
        try {
            switch (action) {
                case "com.lorlebex.antivirus.notification_wifi": {
                    WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // The current state is read and then inverted, so every tap asks for the
                    // opposite state.
                    boolean enable = !wm.isWifiEnabled();
                    wm.setWifiEnabled(enable);
                    // The icon gets the requested state, not a state read back from the service.
                    NotificationShortcuts.updateWifiState(enable);
                    break;
                }
                case "com.good.notification_bluetooth": {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Devices without Bluetooth have no default adapter; nothing changes and the
                    // icon is left as it is.
                    if (adapter == null) {
                        return;
                    }
                    // The current state comes from CommonUtils, not from the adapter itself.
                    boolean enable = !CommonUtils.isBluetoothEnabled();
                    if (enable) {
                        adapter.enable();
                    } else {
                        adapter.disable();
                    }
                    // The icon follows the requested state at once, although enable and disable
                    // finish in the background.
                    NotificationShortcuts.updateBluetoothState(enable);
                    break;
                }
                case "com.lorlebex.antivirus.notification_clock": {
                    Intent clock = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    // A receiver's context is not an activity, so NEW_TASK is needed for
                    // startActivity to succeed.
                    clock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(clock);
                    break;
                }
                case "com.lorlebex.antivirus.notification_data": {
                    // Apps cannot switch mobile data themselves; the system data screen opens.
                    Intent data = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(data);
                    break;
                }
            }
        } catch (Exception e) {
            // Catches failures from every case, so one bad button cannot crash the receiver.
            Logger2.logException(e);
        }
    }
}
