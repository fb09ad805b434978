/*
 * Shows a short "shortcut added" toast for every broadcast it receives, whatever the intent
 * contains.
 */
package com.lorlebex.antivirus.desktopshortcut.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorlebex.antivirus.free.R;

/**
 * Told by the launcher that a requested shortcut was pinned; says so to the user.
 */
public class ShortCutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, context.getString(R.string.shortcut_added), Toast.LENGTH_SHORT).show();
    }
}
