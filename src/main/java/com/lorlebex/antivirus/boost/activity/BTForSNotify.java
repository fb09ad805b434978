/*
 * Launches the boost scan like BTActivity, but first saves a jittered time as the last boost
 * notification click, kept away from the cooler's last time.
 */
package com.lorlebex.antivirus.boost.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.Random;

import unnamed.AppSettings;

public class BTForSNotify extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Now minus 30 minutes plus a random 0 to under 60 minutes, so b lies within half an hour
        // of now.
        long b=System.currentTimeMillis() - 1000 * 60 * 30 + new Random().nextInt(1000 * 60 * 60);
        String s="saveBoostAppear::" + b;


        // 与cooler的时间相差不到一小时时，推后两小时
        long coolerlastTime = AppSettings.getInstance().preferences.getLong("last_time",0);
        s="coolerlastTime::" + coolerlastTime;
        // Example: with cooler time T, b = T + 20 min falls in the two-hour window, so b becomes T
        // + 140 min.
        if(b < coolerlastTime + 60 * 60 * 1000 && b > coolerlastTime - 60 * 60 * 1000) {
            b += 1000 * 60 * 120;
        }


        AppSettings.getInstance().editor.putLong("notification_boost_last_click_time",b).commit();
        BoostScanActivity.launch(this);
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
    }

}
