/*
 * Chooses one of three messages from the launching intent, then fades the icon in and hands the
 * rest of the entrance to JunkResultAnimatorListener. The "noList" flag takes priority over
 * everything else. Otherwise, the presence of "saveTotalSize" selects the bytes this clean freed.
 * With neither extra, the "junk_save" total stored in AppSettings is shown. onDestroy clears the
 * handler callbacks and the animators in runningAnimators.
 */
package com.lorlebex.antivirus.junk.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlebex.antivirus.boost.view.ResultBackGroundView;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.JunkResultAnimatorListener;
import unnamed.SizeInfo;

/**
 * Junk clean done: shows the size this clean freed ("saveTotalSize"), that no junk was found
 * ("noList"), or, when opened again soon after a clean, the total freed so far.
 */
public class JunkResultOkActivity extends BaseActivity4 {

    public Handler handler = new Handler();
    public List<Animator> runningAnimators = new ArrayList<>();
    public FrameLayout rootLayout;
    public ImageView iconView;
    public TextView titleText;
    public ResultBackGroundView progressView;
    public LinearLayout headerView;
    public TextView sizeText;
    public TextView detailText;
    public LinearLayout contentView;
    public FrameLayout container;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_junk_result_ok);
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        progressView = (ResultBackGroundView) findViewById(R.id.rbv_progress);
        headerView = (LinearLayout) findViewById(R.id.ll_header);
        sizeText = (TextView) findViewById(R.id.tv_size);
        detailText = (TextView) findViewById(R.id.tv_detail);
        contentView = (LinearLayout) findViewById(R.id.ll_content);
        container = (FrameLayout) findViewById(R.id.fl_ad);
        // noList is checked first, so an intent carrying both it and saveTotalSize shows the
        // no-junk text.
        if (getIntent().getBooleanExtra("noList", false)) {
            sizeText.setText(R.string.junk_no_junk);
            detailText.setText(R.string.junk_no_junk_detail);
        } else if (getIntent().hasExtra("saveTotalSize")) {
            SizeInfo freed = AppUtils2.formatByteSize(this, getIntent().getLongExtra("saveTotalSize", 0L));
            sizeText.setText(freed.value + " " + freed.unit);
            detailText.setText(R.string.junk_freed);
        } else {
            // With no extras at all, the total stored under junk_save is shown; it reads 0 when
            // nothing has been stored.
            SizeInfo freed = AppUtils2.formatByteSize(this, AppSettings.getInstance().preferences.getLong("junk_save", 0L));
            sizeText.setText(freed.value + " " + freed.unit);
            detailText.setText(R.string.junk_freed_total);
        }
        // Fades the icon in from transparent over 300 ms. JunkResultAnimatorListener is given this
        // activity so it can continue the sequence.
        ObjectAnimator iconIn = ObjectAnimator.ofFloat(iconView, "Alpha", 0f, 1f);
        iconIn.setDuration(300);
        iconIn.addListener(new JunkResultAnimatorListener(this));
        iconIn.start();
        animators.add(iconIn);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        AppUtils2.cancelAnimators(runningAnimators);
        super.onDestroy();
    }
}
