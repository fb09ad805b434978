/*
 * Shows the plain boost-finished screen: it binds the views, wires them into ResultView3, and 300
 * ms later plays a clip animation on the OK mark together with a fade-in of the OK text, handing
 * the set's events to BoostResultAnimatorListener. It also starts an ad load, and onDestroy clears
 * resultView and any pending handler callback.
 */
package com.lorlebex.antivirus.boost.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.boost.view.OkClipView;
import com.lorlebex.antivirus.boost.view.ResultBackGroundView;
import com.lorlebex.antivirus.free.R;

import unnamed.AdHelper;
import unnamed.BaseActivity4;
import unnamed.BoostResultAnimatorListener;

public class BoostResultOkActivity extends BaseActivity4 {

    public ResultBackGroundView resultBackground;
    public TextView releaseText;
    public OkClipView okClip;
    public TextView okText;
    public TextView titleText;
    public Handler handler;
    public ResultView3 resultView;
    public FrameLayout contentFrame ;
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_result_ok);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        // Made on the main thread, so the delayed animation runs on the UI thread.
        handler = new Handler();
        resultView = (ResultView3) findViewById(R.id.rv_ok);
        TextView headMemoryText = (TextView) findViewById(R.id.head_memory_size);
        resultBackground = (ResultBackGroundView) findViewById(R.id.rbv_main);
        releaseText = (TextView) findViewById(R.id.tv_release);
        titleText = (TextView) findViewById(R.id.tv_tittle);
        okText = (TextView) findViewById(R.id.tv_ok);
        okClip = (OkClipView) findViewById(R.id.ok_2);
        contentFrame = (FrameLayout) findViewById(R.id.fl_main);
        resultView.showBoostInfo();
        resultView.setDynamicView(new View[]{releaseText});
        resultView.setOKView(okClip);
        resultView.setMarginTop(180);
        resultView.setMarginTopEnd(48);
        resultView.setRbv_main(resultBackground);
        titleText.setText(getResources().getString(R.string.boost_function_entry_title));

        // With the noList extra, both the OK text and the release text show the same no-list
        // message; without it they keep their layout text.
        if (getIntent().getBooleanExtra("noList",false)){
            okText.setText(getResources().getString(R.string.no_list_optimize));
            releaseText.setText(getResources().getString(R.string.no_list_optimize));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // nowPercent goes from 0 to 300 over 1500 ms through OkClipView's
                // setNowPercent(int), while the text fades in over the first 500 ms; the set ends
                // when the longer animator ends.
                ObjectAnimator okAnimator = ObjectAnimator.ofInt(okClip, "nowPercent", 0, 300);
                ObjectAnimator okTextAnimator = ObjectAnimator.ofFloat(okText, "Alpha", 0, 1);
                okAnimator.setDuration(1500);
                okTextAnimator.setDuration(500);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(okTextAnimator, okAnimator);
                set.addListener(new BoostResultAnimatorListener(BoostResultOkActivity.this));
                set.start();
                // Kept in the base activity's animators list, like the set in BoostResultActivity.
                animators.add(set);
            }
        }, 300);
        // The ad load starts right after the animation is scheduled, not after it finishes.
        adHelper = new AdHelper(this);
        adHelper.loadAd("YOUR_AD_UNIT_ID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultView != null){
            resultView.removeAllViews();
        }
        if (handler != null){
            // Dropping the queued runnable means the animation never starts if the activity is
            // destroyed within 300 ms.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
