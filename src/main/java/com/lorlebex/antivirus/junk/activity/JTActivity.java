/*
 * Opens junk clean the way the app itself does, with launchResultOrScan choosing the result or the
 * scan, then finishes after 500 ms without showing anything of its own.
 */
package com.lorlebex.antivirus.junk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Entry of junk clean from outside the app (notification bar, desktop shortcut): opens the junk
 * screen the way the app does and closes itself.
 */
public class JTActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JunkScanSDKActivity.launchResultOrScan(this);
        // The delay lets the junk screen start before this activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
