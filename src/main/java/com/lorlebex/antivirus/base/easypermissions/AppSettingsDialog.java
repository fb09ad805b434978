/*
 * Wraps a two-button AlertDialog. OK opens this app's system details page for a result, and Cancel
 * closes the dialog. The Builder only carries the activity, so build() returns a dialog that is
 * not yet shown. The caller must call show() and then match DEFAULT_SETTINGS_REQ_CODE in
 * onActivityResult to learn that the user came back.
 */
package com.lorlebex.antivirus.base.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks the user to grant a permanently denied permission in the app's system settings. The
 * settings screen is opened for a result under DEFAULT_SETTINGS_REQ_CODE.
 */
public class AppSettingsDialog {

    /**
     * The request code that onActivityResult receives when the user returns from the settings
     * page.
     */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    public final Activity activity;
    /**
     * Holds the dialog from the latest show(). Each call builds a new one, and this field stays
     * null until the first call.
     */
    public AlertDialog dialog;

    /**
     * Takes nothing but the activity, so every dialog it builds is the same.
     */
    public static class Builder {
        public final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }

    public AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cancel just closes the dialog; the activity decides in onActivityResult what a missing
     * permission means.
     */
    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Permissions Required")
                .setMessage("This app may not work correctly without the requested permissions. Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The "package:" URI points the settings screen at this app's own details
                        // page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started for a result, so the activity's onActivityResult runs with
                        // DEFAULT_SETTINGS_REQ_CODE when the user comes back, whatever was
                        // changed.
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }
}
