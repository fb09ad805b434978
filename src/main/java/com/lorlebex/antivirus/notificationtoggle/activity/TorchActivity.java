/*
 * Flips the flashlight each time the activity is started, then finishes it. The static torchOn
 * remembers the last state across launches, so toggleTorch switches off if it is set and on
 * otherwise, posting the switch to TorchController's handler and updating NotificationShortcuts.
 * Without CAMERA permission, onCreate requests it with code 8999 and the toggle waits for
 * onPermissionsGranted or a return on code 16061.
 */
package com.lorlebex.antivirus.notificationtoggle.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.lorlebex.antivirus.base.easypermissions.AppSettingsDialog;
import com.lorlebex.antivirus.free.R;

import java.util.List;

import unnamed.ScanProgressListener;
import unnamed.TorchOnRunnable;
import unnamed.TorchSwitchRunnable;
import unnamed.TorchController;
import unnamed.NotificationShortcuts;
import unnamed.AppUtils2;
import unnamed.BaseActivity;

/**
 * An Activity which, when started, will open or close the flashlight and then call finish()
 */
public class TorchActivity extends BaseActivity implements ScanProgressListener {
    /**
     * Static, so a new activity instance sees the state a previous launch left behind; only
     * toggleTorch changes it.
     */
    public static boolean torchOn = false;
    public TorchController torchController;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (AppUtils2.shouldShowRationale(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // finish only schedules the close, so toggleTorch still runs on this instance.
        finish();
        toggleTorch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only 16061 is handled, and it re-reads CAMERA rather than trusting resultCode; every
        // other code just finishes.
        if (requestCode == 16061) {
            if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
                toggleTorch();
                finish();
            } else {
                finish();
            }
        } else {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torch);

        if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) {
            toggleTorch();
            finish();
        } else {
            AppUtils2.requestPermissions(this, getResources().getString(R.string.space_permission), 8999, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils2.notifyPermissionResult(requestCode, permissions, grantResults, new Object[]{this});
    }

    public final void toggleTorch() {
        if (torchOn) {
            // The controller is fetched and initialized lazily in both branches, once per activity
            // instance.
            if (this.torchController == null) {
                this.torchController = TorchController.getInstance();
                this.torchController.initialize();
            }
            // Switch the flashlight off on the controller's handler
            TorchController controller = this.torchController;
            controller.flashState = 0;
            TorchController.handler.post(new TorchSwitchRunnable(controller, false));
            torchOn = false;
            NotificationShortcuts.updateTorchState(false);
        } else {
            if (this.torchController == null) {
                this.torchController = TorchController.getInstance();
                this.torchController.initialize();
            }
            // Switch the flashlight on unless it already is
            TorchController controller = this.torchController;
            // flashState 1 marks on, as set here; an already-on controller gets no second post,
            // yet torchOn and the notification are still updated.
            if (controller.flashState != 1) {
                controller.flashState = 1;
                TorchController.handler.post(new TorchOnRunnable(controller));
            }
            torchOn = true;
            NotificationShortcuts.updateTorchState(true);
        }
    }
}
