/*
 * Starts AppManagerActivity, then closes itself 500 ms later through a Handler made on the thread
 * that runs onCreate.
 */
package com.lorlebex.antivirus.appmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class ATppManagerActivity extends Activity{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent1 = new Intent(this,AppManagerActivity.class);
        startActivity(intent1);
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }
}
