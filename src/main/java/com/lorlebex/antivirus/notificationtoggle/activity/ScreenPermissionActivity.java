/*
 * Collects the two grants a screenshot needs, storage access and screen-capture consent, then
 * hands the consent result to ScreenCaptureService. onCreate starts both requests together, and
 * their answers come back separately through onActivityResult and the permission callbacks. Each
 * callback records storageState or captureState and calls tryStartCapture, which waits until both
 * are decided, so the answers may arrive in either order. The static
 * ScreenCaptureService.captureInProgress flag is set here to block a second run and is cleared
 * when the flow ends.
 */
package com.lorlebex.antivirus.notificationtoggle.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.lorlebex.antivirus.base.easypermissions.AppSettingsDialog;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notificationtoggle.screencapture.ScreenCaptureService;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ScanProgressListener;
import unnamed.StatusBarHelper;
import unnamed.AppUtils2;

/**
 * This is used for screen capture and store permission
 */
public class ScreenPermissionActivity extends BaseActivity implements ScanProgressListener {

    // Request states: 0 while pending, then granted or denied
    public int storageState = 0;
    public int captureState = 0;
    /**
     * granted and denied are the values the two states take once decided; tryStartCapture compares
     * against them, so they must stay distinct from each other and from 0.
     */
    public int granted = 2;
    public int denied = 1;
    /**
     * Holds the consent result from the capture screen until storage is also decided, then becomes
     * ScreenCaptureService.projectionIntent.
     */
    public Intent captureIntent;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When AppUtils2.shouldShowRationale holds, a settings dialog is shown and storageState
        // stays 0, so the flow keeps waiting; otherwise storage counts as denied.
        if (AppUtils2.shouldShowRationale(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            ScreenCaptureService.captureInProgress = false;
            storageState = denied;
            tryStartCapture();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        storageState = granted;
        tryStartCapture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2345: {
                // The all-files-access screen has returned: either answer settles storageState.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    storageState = Environment.isExternalStorageManager() ? granted : denied;
                    tryStartCapture();
                }
                break;

            }
            case 16061: {
                // Request code 16061 re-reads WRITE_EXTERNAL_STORAGE instead of using resultCode,
                // so the current grant decides the state.
                if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    storageState = granted;
                    tryStartCapture();
                } else {
                    storageState = denied;
                    tryStartCapture();
                }
                break;
            }
            case 2333: {
                // Consent counts only with RESULT_OK and a non-null data Intent, since that Intent
                // is what the service later turns into a MediaProjection.
                if (resultCode == RESULT_OK && data != null) {
                    captureState = granted;
                    captureIntent = data;
                    tryStartCapture();

                } else {
                    captureState = denied;
                    ScreenCaptureService.captureInProgress = false;
                    tryStartCapture();
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            //ignore
        }
        // A launch while a run is already in progress requests nothing.
        if (!ScreenCaptureService.captureInProgress) {
            ScreenCaptureService.captureInProgress = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, 2345);
                } else {
                    storageState = granted;
                    tryStartCapture();
                }
            } else {
                if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    storageState = granted;
                    tryStartCapture();
                } else {
                    AppUtils2.requestPermissions(this, getResources().getString(R.string.space_permission), 2345, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
            // Consent is requested right after the storage request without waiting for its answer;
            // tryStartCapture handles whichever arrives first.
            MediaProjectionManager mediaProjectionManager =
                    (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(
                    mediaProjectionManager.createScreenCaptureIntent(), 2333);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppUtils2.notifyPermissionResult(requestCode, permissions, grantResults, new Object[]{this});
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void tryStartCapture() {
        // Example: storage granted (2) with capture still 0 does nothing; once capture becomes 2
        // the service starts and the next check finishes the activity. Storage 2 with capture 1
        // starts nothing but still finishes.
        if (storageState == granted && captureState == granted) {
            // The consent Intent travels through this static field because ScreenCaptureService
            // reads it in requestProjection to build its projection.
            ScreenCaptureService.projectionIntent = captureIntent;
            startService(new Intent(this.getApplicationContext(), ScreenCaptureService.class));
        }
        if (storageState != 0 && captureState != 0) {
            ScreenCaptureService.captureInProgress = false;
            finish();
        }
        if (storageState == denied && captureState == denied) {
            ScreenCaptureService.captureInProgress = false;
            finish();
        }
    }
}
