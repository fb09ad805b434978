/*
 * Plays the check-mark animation and then hands over to the result list with the CPU details.
 * Before the animation starts, the result list is given the check-mark view, the background view
 * and two top margins, so it can move and reveal itself afterwards. After 300 ms the check mark
 * draws while the "CPU cooled" text fades in. A listener holding this activity takes over when the
 * animation set ends.
 */
package com.lorlebex.antivirus.cooler.activity;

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

import unnamed.BaseActivity4;
import unnamed.CoolerResultAnimatorListener;

/**
 * Shown instead of the cooler when the phone was cooled a moment ago: the check mark, "CPU
 * cooled", then the result list with the CPU details.
 */
public class CoolerResultOkActivity extends BaseActivity4 {

    public ResultView3 resultView;
    public View detailView;
    public OkClipView okClip;
    public TextView okText;
    public FrameLayout contentFrame;
    public ResultBackGroundView resultBackground;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler_result_ok);
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        resultView = (ResultView3) findViewById(R.id.rv_ok);
        detailView = findViewById(R.id.ll_detail);
        okClip = (OkClipView) findViewById(R.id.ok_2);
        okText = (TextView) findViewById(R.id.tv_ok);
        contentFrame = (FrameLayout) findViewById(R.id.fl_main);
        resultBackground = (ResultBackGroundView) findViewById(R.id.rbv_main);
        resultView.showCpuInfo();
        // The result list is handed the check-mark view and the background view here, so it can
        // drive them itself once the list appears.
        resultView.setOKView(okClip);
        resultView.setRbv_main(resultBackground);
        // The two margins, 180 and 48, are passed to the result list as it stands; how it uses
        // them is up to that view.
        resultView.setMarginTop(180);
        resultView.setMarginTopEnd(48);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view's "nowPercent" property goes from 0 to 300 over 1500 ms, so the view
                // must have a setter for that int property.
                ObjectAnimator okAnimator = ObjectAnimator.ofInt(okClip, "nowPercent", 0, 300);
                ObjectAnimator okTextAnimator = ObjectAnimator.ofFloat(okText, "Alpha", 0, 1);
                okAnimator.setDuration(1500);
                okTextAnimator.setDuration(500);
                AnimatorSet set = new AnimatorSet();
                // Both animators start at once; the text is fully shown at 500 ms, and the set
                // ends at 1500 ms, when the longer check-mark animation finishes.
                set.playTogether(okTextAnimator, okAnimator);
                set.addListener(new CoolerResultAnimatorListener(CoolerResultOkActivity.this));
                set.start();
                // The set is kept in the inherited animators list with the other running
                // animations.
                animators.add(set);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes the pending 300 ms start, so a fast exit never begins the animation
        // on a closed screen.
        handler.removeCallbacksAndMessages(null);
    }
}
