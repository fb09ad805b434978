/*
 * Opens the boost scan screen, then closes itself 500 ms later through a handler on the main
 * thread.
 */
package com.lorlebex.antivirus.boost.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class BTActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BoostScanActivity.launch(this);
        // finish runs only after the delay, so this activity stays open while the scan screen
        // starts.
        new Handler()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },
                        500);
    }
}
