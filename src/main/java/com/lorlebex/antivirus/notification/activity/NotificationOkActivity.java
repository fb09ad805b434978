/*
 * Sets the cleared count from the "count" extra. After 300 ms it scales the card from nothing to
 * full size over 500 ms. NotificationAnimatorListener receives this activity and runs the later
 * steps. The delayed start is posted to the handler created in onCreate. onDestroy clears that
 * handler, so closing the screen within the delay skips the animation.
 */
package com.lorlebex.antivirus.notification.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lorlebex.antivirus.boost.view.ResultBackGroundView;
import com.lorlebex.antivirus.free.R;

import unnamed.BaseActivity;
import unnamed.NotificationAnimatorListener;

/**
 * Result of the notification cleaner: the card pops in, moves up as the background fills, and the
 * header with the number of notifications cleared rises in.
 */
public class NotificationOkActivity extends BaseActivity {

    public Handler handler;
    public View cardView;
    public View iconView;
    public View bottomView;
    public ResultBackGroundView percentView;
    public View headerView;
    public View bodyView;
    public TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_ok);
        handler = new Handler();
        cardView = findViewById(R.id.fl_card);
        iconView = findViewById(R.id.iv_icon);
        bottomView = findViewById(R.id.fl_main);
        percentView = (ResultBackGroundView) findViewById(R.id.rbv_main);
        headerView = findViewById(R.id.ll_header);
        bodyView = findViewById(R.id.ll_body);
        countText = (TextView) findViewById(R.id.tv_count);
        // Defaults to 0 when launched without the extra; NotificationListActivity passes the
        // number it deleted.
        int count = getIntent().getIntExtra("count", 0);
        countText.setText(getResources().getString(R.string.notification_cleaned, count));

        // The card pops in 300 ms after the screen opens; NotificationAnimatorListener runs the
        // rest.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardView, "ScaleX", 0f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardView, "ScaleY", 0f, 1f);
                // Both axes grow from 0 at the same time, so the card scales up from its pivot.
                // The set is added to the inherited animators list.
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scaleX, scaleY);
                set.setDuration(500);
                set.addListener(new NotificationAnimatorListener(NotificationOkActivity.this));
                set.start();
                animators.add(set);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
