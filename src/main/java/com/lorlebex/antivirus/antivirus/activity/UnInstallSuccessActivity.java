/*
 * Plays a two-phase animation after an uninstall. It reads the stored package name from
 * preferences and shows it in numText, then over one second slides the two line images in from 100
 * dp at either side. After a one-second delay it scales the app icon and both speed images from 0
 * through 1.1 back to 1 over 900 ms. UnInstallStartListener and UnInstallAnimationListener receive
 * the lifecycle events of the two phases, and onDestroy removes the delayed runnable if it has not
 * yet run.
 */
package com.lorlebex.antivirus.antivirus.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.view.GearView;

import unnamed.AppSettings;
import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.StatusBarHelper;
import unnamed.UnInstallAnimationListener;
import unnamed.UnInstallStartListener;

public class UnInstallSuccessActivity extends BaseActivity4 {

    public GearView gearView;
    public ImageView leftLineImage;
    public ImageView rightLineImage;
    public ImageView arrowImage;
    public ImageView arrowImage2;
    public ImageView speedImage;
    public ImageView speedImage2;
    public TextView numText;
    public ImageView appIconImage;

    public Handler delayHandler;

    public String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_successful_for_receiver);

        delayHandler = new Handler();
        // Defaults to an empty string when the key is missing, so numText then shows nothing.
        packageName = AppSettings.getInstance().preferences.getString("install_is_virus_packagename", "");
        try {
            // Any failure while setting the status bar colour is swallowed and leaves the default
            // colour.
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.tab));
        } catch (Exception ignored) {

        }

        gearView = findViewById(R.id.gv_main);
        leftLineImage = findViewById(R.id.iv_left_line);
        rightLineImage = findViewById(R.id.iv_right_line);
        arrowImage = findViewById(R.id.iv_arrow);
        arrowImage2 = findViewById(R.id.iv_arrow2);
        speedImage = findViewById(R.id.iv_speed);
        speedImage2 = findViewById(R.id.iv_speed1);
        numText = findViewById(R.id.tv_num);
        appIconImage = findViewById(R.id.iv_app);

        numText.setText(packageName);

        // The lines start 100 dp off to the left and right and both slide to their layout
        // position, 0.
        ObjectAnimator leftLineTransAnimator = ObjectAnimator.ofFloat(leftLineImage, "TranslationX", -AppUtils2.dpToPx(100), 0);
        ObjectAnimator rightLineTransAnimator = ObjectAnimator.ofFloat(rightLineImage, "TranslationX", AppUtils2.dpToPx(100), 0);

        AnimatorSet startAnimatorSet = new AnimatorSet();
        startAnimatorSet.playTogether(leftLineTransAnimator, rightLineTransAnimator);
        startAnimatorSet.setDuration(1000);
        startAnimatorSet.addListener(new UnInstallStartListener(this));
        startAnimatorSet.start();
        animators.add(startAnimatorSet);

        // The 1000 ms delay equals the slide set's duration, so the second phase begins about when
        // the first ends.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Alpha goes from 1 to 1, so the icon stays opaque; this animator mainly carries
                // UnInstallAnimationListener for the second phase's events.
                ObjectAnimator appAlphaAnimator = ObjectAnimator.ofFloat(appIconImage, "Alpha", 1, 1);
                ObjectAnimator appScaleXAnimator = ObjectAnimator.ofFloat(appIconImage, "ScaleX", 0, 1.1F, 1);
                ObjectAnimator appScaleYAnimator = ObjectAnimator.ofFloat(appIconImage, "ScaleY", 0, 1.1F, 1);
                ObjectAnimator speedScaleXAnimator = ObjectAnimator.ofFloat(speedImage, "ScaleX", 0, 1.1F, 1);
                ObjectAnimator speedScaleYAnimator = ObjectAnimator.ofFloat(speedImage, "ScaleY", 0, 1.1F, 1);
                ObjectAnimator speedScaleXAnimator2 = ObjectAnimator.ofFloat(speedImage2, "ScaleX", 0, 1.1F, 1);
                ObjectAnimator speedScaleYAnimator2 = ObjectAnimator.ofFloat(speedImage2, "ScaleY", 0, 1.1F, 1);

                appAlphaAnimator.setDuration(900);
                appAlphaAnimator.addListener(new UnInstallAnimationListener(UnInstallSuccessActivity.this));
                AnimatorSet listener = new AnimatorSet();
                listener.playTogether(appAlphaAnimator, appScaleXAnimator, speedScaleXAnimator, speedScaleXAnimator2, speedScaleYAnimator2, speedScaleYAnimator, appScaleYAnimator);
                // The set's 900 ms duration overrides each child's own duration, so all seven
                // animators run together and end together.
                listener.setDuration(900);
                listener.start();
                animators.add(listener);
            }
        }, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending second-phase runnable, so it can't start animators after the
        // activity is destroyed.
        if (delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }
}
