/*
 * Shows the app list, held in an AppUninstallFragment, once WRITE_EXTERNAL_STORAGE is granted.
 * onCreate asks for the permission with request code 123. Results go to
 * AppUtils2.notifyPermissionResult with this activity, and the granted and denied callbacks show
 * the fragment or close the screen. onResume shows the fragment whenever the permission is held,
 * and asks again only after permissionPrompted has been set. On API 19 the status bar is
 * translucent with a spacer view below it; otherwise it is tinted main_blue.
 */
package com.lorlebex.antivirus.appmanager;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.lorlebex.antivirus.base.easypermissions.AppSettingsDialog;
import com.lorlebex.antivirus.free.R;

import java.util.List;

import unnamed.AppUninstallFragment;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.CommonUtils;
import unnamed.ScanProgressListener;

public class AppManagerActivity extends BaseActivity4 implements ScanProgressListener {

    /**
     * Set only in onPermissionGranted, so onResume asks for the permission again only after a
     * grant has already happened once.
     */
    public boolean permissionPrompted = false;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the rationale check passes, a dialog pointing to the app settings is shown; otherwise
        // the activity closes.
        if (AppUtils2.shouldShowRationale(AppManagerActivity.this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        onPermissionGranted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return with code 16061, READ_EXTERNAL_STORAGE is checked to decide between showing
        // the fragment and closing.
        if (requestCode == 16061) {
            if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                onPermissionGranted();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppUtils2.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                onPermissionGranted();
            } else {
                // Uses request code 123 and the space_permission text as the reason shown to the
                // user.
                AppUtils2.requestPermissions(this, getResources().getString(R.string.space_permission), 123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        }

        setContentView(R.layout.activity_app_manager_new);

        if (Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With a translucent status bar, content would run under it, so the v_for44 view is
            // sized to the status bar height to push the layout down.
            findViewById(R.id.v_for44).setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            CommonUtils.getStatusBarHeight(AppManagerActivity.this)
                    )
            );
        } else {
            setStatusBarColor(getResources().getColor(R.color.main_blue));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils2.notifyPermissionResult(requestCode, permissions, grantResults, new Object[]{this});
    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume follows onCreate, so the fragment also appears here on first launch when the
        // permission is already held. A second showFragment call only swaps in a new fragment.
        if (AppUtils2.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            showFragment();
        } else {

            if(permissionPrompted){
                AppUtils2.requestPermissions(this, getResources().getString(R.string.space_permission), 123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        }
    }



    /**
     * Each call puts a new AppUninstallFragment in R.id.ll_fragment in place of the one before, with
     * no tag.
     */
    public final void showFragment(){
        AppUninstallFragment fragment = new AppUninstallFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.ll_fragment, fragment, null);
        ft.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try{
            super.onSaveInstanceState(outState, outPersistentState);
        }catch (Exception e){

        }
    }

    /**
     * The fragment is shown before the flag is set; from then on, an onResume without the
     * permission asks for it again.
     */
    public void onPermissionGranted() {
        showFragment();

        permissionPrompted = true;
    }


}
