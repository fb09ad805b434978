/*
 * Starts the cooler list through its own launch method and then closes itself after 500 ms, so
 * this activity never shows anything.
 */
package com.lorlebex.antivirus.cooler.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Target of the cooler notification and the toolbar's cooler button: opens the cooler the way
 * the app's own entries do, then closes itself half a second later.
 */
public class CoolerTransferActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoolerListActivity.launch(this);
        // The short delay lets the new screen start before this one finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
