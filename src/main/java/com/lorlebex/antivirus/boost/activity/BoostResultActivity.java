/*
 * Plays the post-boost result animation. onCreate reads the released memory and percent from the
 * intent, binds and styles the decoration views, fills the two result texts and hands views to
 * ResultView3. 500 ms later one AnimatorSet moves the rocket lines, dots and backgrounds and spins
 * four ribbons, and BoostResultStepTask is posted for 500 ms after that. The set goes into the
 * base activity's animators list, and onDestroy drops pending handler callbacks and clears
 * resultView.
 */
package com.lorlebex.antivirus.boost.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.base.view.ResultView3;
import com.lorlebex.antivirus.boost.view.BackGround_Bottom_View;
import com.lorlebex.antivirus.boost.view.BackGround_Left_View;
import com.lorlebex.antivirus.boost.view.CircularRibbonView;
import com.lorlebex.antivirus.boost.view.DotView;
import com.lorlebex.antivirus.boost.view.OkCircleView;
import com.lorlebex.antivirus.boost.view.ResultBackGroundView;
import com.lorlebex.antivirus.boost.view.Rhambus2View;
import com.lorlebex.antivirus.boost.view.RhambusView;
import com.lorlebex.antivirus.boost.view.RightDotView;
import com.lorlebex.antivirus.boost.view.RocketAppearView;
import com.lorlebex.antivirus.boost.view.RocketLineView;
import com.lorlebex.antivirus.boost.view.ThreeLineView;
import com.lorlebex.antivirus.free.R;

import unnamed.AppUtils2;
import unnamed.BaseActivity4;
import unnamed.BoostResultStepTask;
import unnamed.StringUtils;

/**
 * 加速完之后的动画效果
 */
public class BoostResultActivity extends BaseActivity4 {

    /**
     * Decoration views bound in onCreate and animated only by the set built 500 ms later.
     */
    public RocketLineView frontRocketLine,rearRocketLine;
    public DotView leftDot;
    public RightDotView rightDot;
    public BackGround_Bottom_View bottomBackground;
    public BackGround_Left_View leftBackground;
    public CircularRibbonView ribbon1,ribbon2,ribbon3,ribbon4;
    public ThreeLineView threeLine1,threeLine2,threeLine3;
    public RhambusView rhambus1,rhambus2,rhambus3,rhambus4,rhambus5;
    public Rhambus2View rhambusSecond1,rhambusSecond2,rhambusSecond3,rhambusSecond4,rhambusSecond5;
    public ResultBackGroundView resultBackground;
    public RocketAppearView rocketAppear;
    public OkCircleView okCircle;
    public ImageView shadow;
    public ImageView rocketLight;
    public TextView headMemoryText,headUnitText,headActionText,releaseText,percentText;
    /**
     * Created with the activity on the main thread, so both posted runnables run on the UI thread;
     * onDestroy removes any still pending.
     */
    public Handler handler = new Handler();
    public ResultView3 resultView;
    /**
     * Released memory shown with an MB suffix; 0 when the intent has no such extra.
     */
    public int releasedMemory;
    /**
     * Boosted percent from the intent, raised to at least 5.
     */
    public int releasedPercent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_boost_result);
        //读取Intent里传来的数据
        releasedMemory =  getIntent().getIntExtra("releasedMemory", 0);
        releasedPercent = getIntent().getIntExtra("releasedPercent", 0);
        // Example: an extra of 2, or no extra at all, is shown as 5%.
        if (releasedPercent < 5) {
            releasedPercent = 5;
        }
        setStatusBarColor(getResources().getColor(R.color.main_blue));
        frontRocketLine = (RocketLineView) findViewById(R.id.iv_rocket_line_front);
        rearRocketLine = (RocketLineView) findViewById(R.id.iv_rocket_line_rear);
        rocketLight = (ImageView) findViewById(R.id.iv_rocket_light);
        leftDot = (DotView) findViewById(R.id.mrv_dot_left);
        rightDot = (RightDotView) findViewById(R.id.mrv_dot_right);
        leftBackground = (BackGround_Left_View) findViewById(R.id.v_left_back);
        bottomBackground = (BackGround_Bottom_View) findViewById(R.id.bbv_1);
        ribbon1 = (CircularRibbonView) findViewById(R.id.cv_1);
        // Ribbons 1, 2 and 4 get stroke width, padding and sweep angle here; ribbon 3 keeps
        // whatever its layout or defaults give.
        ribbon1.setStrokeWidth(3);
        ribbon1.setPaddingWidth(50);
        ribbon1.setSweepAngle(120);
        ribbon2 = (CircularRibbonView) findViewById(R.id.cv_2);
        ribbon2.setStrokeWidth(3);
        ribbon2.setPaddingWidth(50);
        ribbon2.setSweepAngle(120);
        ribbon3 = (CircularRibbonView) findViewById(R.id.cv_3);
        ribbon4 = (CircularRibbonView) findViewById(R.id.cv_4);
        ribbon4.setStrokeWidth(20);
        ribbon4.setPaddingWidth(50);
        ribbon4.setSweepAngle(45);
        rocketAppear = (RocketAppearView) findViewById(R.id.rv_rocketappear);
        threeLine1 = (ThreeLineView) findViewById(R.id.tlv_1);
        threeLine2 = (ThreeLineView) findViewById(R.id.tlv_2);
        threeLine3 = (ThreeLineView) findViewById(R.id.tlv_3);
        shadow = (ImageView) findViewById(R.id.iv_shadow);
        rhambus1 = (RhambusView) findViewById(R.id.rv_1);
        rhambus2 = (RhambusView) findViewById(R.id.rv_2);
        rhambus3 = (RhambusView) findViewById(R.id.rv_3);
        rhambus4 = (RhambusView) findViewById(R.id.rv_4);
        rhambus5 = (RhambusView) findViewById(R.id.rv_5);
        rhambusSecond1 = (Rhambus2View) findViewById(R.id.rv2_1);
        rhambusSecond2 = (Rhambus2View) findViewById(R.id.rv2_2);
        rhambusSecond3 = (Rhambus2View) findViewById(R.id.rv2_3);
        rhambusSecond4 = (Rhambus2View) findViewById(R.id.rv2_4);
        rhambusSecond5 = (Rhambus2View) findViewById(R.id.rv2_5);

        // Each diamond gets its own transparentNN colour resource; the second row takes them in
        // reverse, from rhambusSecond5 down to rhambusSecond1.
        rhambus1.setInnerColor(getResources().getColor(R.color.transparent44));
        rhambus2.setInnerColor(getResources().getColor(R.color.transparent66));
        rhambus3.setInnerColor(getResources().getColor(R.color.transparent88));
        rhambus4.setInnerColor(getResources().getColor(R.color.transparentaa));
        rhambus5.setInnerColor(getResources().getColor(R.color.transparentcc));
        rhambusSecond5.setInnerColor(getResources().getColor(R.color.transparent22));
        rhambusSecond4.setInnerColor(getResources().getColor(R.color.transparent33));
        rhambusSecond3.setInnerColor(getResources().getColor(R.color.transparent44));
        rhambusSecond2.setInnerColor(getResources().getColor(R.color.transparent55));
        rhambusSecond1.setInnerColor(getResources().getColor(R.color.transparent66));
        resultBackground = (ResultBackGroundView) findViewById(R.id.rbv_main);
        okCircle = (OkCircleView) findViewById(R.id.ok_1);
        releaseText = (TextView) findViewById(R.id.tv_release);
        percentText = (TextView) findViewById(R.id.tv_percent);
        resultView = (ResultView3) findViewById(R.id.rv_ok);
        headMemoryText = (TextView) findViewById(R.id.head_memory_size);
        headUnitText = (TextView) findViewById(R.id.boost_head_unit);
        headActionText = (TextView) findViewById(R.id.boost_head_action);

        resultView.showBoostInfo();
        resultView.setDynamicView(new View[]{releaseText, percentText,okCircle});
        resultView.setMarginTop(180);
        resultView.setMarginTopEnd(48);

        resultView.setRbv_main(resultBackground);

        String mem = StringUtils.appendAndBuild(
                new StringBuilder().append(getResources().getString(R.string.boost_free)).append(" "),
                releasedMemory,
                "MB");
        String memUnit = StringUtils.appendAndBuild(new StringBuilder(), releasedMemory, "");
        // highlightText gets size 17 and the text_grey resource id, not a resolved colour value.
        SpannableString memSS = AppUtils2.highlightText(mem, memUnit, 17,
                R.color.text_grey);
        releaseText.setText(memSS);

        // The percent text is built the same way from the already clamped releasedPercent.
        String per = StringUtils.appendAndBuild(
                new StringBuilder().append(getResources().getString(R.string.boost_boosted)).append(" "),
                releasedPercent,
                "%");
        String perNum = StringUtils.appendAndBuild(new StringBuilder(), releasedPercent, "");
        SpannableString perSS = AppUtils2.highlightText(per, perNum, 17,
                R.color.text_grey);
        percentText.setText(perSS);

        // Animations start 500 ms after onCreate; if the activity is destroyed first, onDestroy
        // removes this runnable.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        //焰火
                        ObjectAnimator rearLineXAnnimator = ObjectAnimator.ofFloat(rearRocketLine,
                                "TranslationX", 0.0f, -AppUtils2.dpToPx(52));
                        // The rear line drifts 52 dp left and 25 dp up while shrinking and fading
                        // to 0.7 alpha. ObjectAnimator capitalises a property name to find its
                        // setter, so names like TranslationY resolve to setTranslationY.
                        ObjectAnimator rearLineYAnnimator = ObjectAnimator.ofFloat(rearRocketLine,
                                "TranslationY", 0.0f, -AppUtils2.dpToPx(25));
                        ObjectAnimator rearLineScaleXAnnimator = ObjectAnimator.ofFloat(rearRocketLine,
                                "ScaleX", 1f, 0.85f);
                        ObjectAnimator rearLineScaleYAnnimator = ObjectAnimator.ofFloat(rearRocketLine,
                                "ScaleY", 1f, 0.95f);
                        ObjectAnimator rearLineAlphaAnnimator = ObjectAnimator.ofFloat(rearRocketLine,
                                "Alpha", 1f, 0.7f);
                        ObjectAnimator frontLineXAnnimator = ObjectAnimator.ofFloat(frontRocketLine,
                                "TranslationX", 0.0f, AppUtils2.dpToPx(56.5f));
                        // The front line moves the other way, 56.5 dp right and 19.5 dp down, with
                        // the same shrink but no fade.
                        ObjectAnimator frontLineYAnnimator = ObjectAnimator.ofFloat(frontRocketLine,
                                "TranslationY", 0.0f,  AppUtils2.dpToPx(19.5f));
                        ObjectAnimator frontLineScaleXAnnimator = ObjectAnimator.ofFloat(frontRocketLine,
                                "ScaleX", 1f, 0.85f);
                        ObjectAnimator frontLineScaleYAnnimator = ObjectAnimator.ofFloat(frontRocketLine,
                                "ScaleY", 1f, 0.95f);
                        //左边的点
                        ObjectAnimator leftDotXAnnimator = ObjectAnimator.ofFloat(leftDot,
                                "TranslationX", 0.0f, -AppUtils2.dpToPx(120));
                        // The left dot slides 120 dp left and 30 dp up.
                        ObjectAnimator leftDotYAnnimator = ObjectAnimator.ofFloat(leftDot,
                                "TranslationY", 0.0f, -AppUtils2.dpToPx(30));
                        //右边的点
                        ObjectAnimator rightDotXAnnimator = ObjectAnimator.ofFloat(rightDot,
                                "TranslationX", AppUtils2.dpToPx(150), 0);
                        // The right dot starts 150 dp right of and 30 dp below its layout position
                        // and slides back to it, so it enters rather than leaves.
                        ObjectAnimator rightDotYAnnimator = ObjectAnimator.ofFloat(rightDot,
                                "TranslationY", AppUtils2.dpToPx(30), 0);
                        //左边背景
                        ObjectAnimator leftBackgroundScaleXAnnimator = ObjectAnimator.ofFloat(leftBackground,
                                "ScaleX", 1f, 1.11f);
                        ObjectAnimator leftBackgroundScaleYAnnimator = ObjectAnimator.ofFloat(leftBackground,
                                "ScaleY", 1f, 1.11f);
                        // The left background grows by 11% and shifts 145 dp left; its vertical
                        // target is -0 px, so it does not move vertically.
                        ObjectAnimator leftBackgroundXAnnimator = ObjectAnimator.ofFloat(leftBackground,
                                "TranslationX", 0.0f, -AppUtils2.dpToPx(145));
                        ObjectAnimator leftBackgroundYAnnimator = ObjectAnimator.ofFloat(leftBackground,
                                "TranslationY", 0.0f, -AppUtils2.dpToPx(0));
                        //底部背景
                        ObjectAnimator bottomBackgroundScaleYAnnimator = ObjectAnimator.ofFloat(bottomBackground,
                                "ScaleY", 0.1f, 1.0f);
                        // The bottom background grows from half its width and a tenth of its
                        // height to full size.
                        ObjectAnimator bottomBackgroundScaleXAnnimator = ObjectAnimator.ofFloat(bottomBackground,
                                "ScaleX", 0.5f, 1.0f);

                        // The moves and the fade run for 1000 ms; rearLineScaleY, frontLineScaleY
                        // and both bottom background scales get no duration set here.
                        rearLineXAnnimator.setDuration(1000);
                        rearLineYAnnimator.setDuration(1000);
                        rearLineAlphaAnnimator.setDuration(1000);
                        frontLineXAnnimator.setDuration(1000);
                        frontLineYAnnimator.setDuration(1000);
                        leftDotXAnnimator.setDuration(1000);
                        leftDotYAnnimator.setDuration(1000);
                        rightDotXAnnimator.setDuration(1000);
                        rightDotYAnnimator.setDuration(1000);
                        leftBackgroundXAnnimator.setDuration(1000);
                        leftBackgroundYAnnimator.setDuration(1000);

                        rearLineScaleXAnnimator.setDuration(1000);
                        frontLineScaleXAnnimator.setDuration(1000);
                        leftBackgroundScaleXAnnimator.setDuration(1000);
                        leftBackgroundScaleYAnnimator.setDuration(1000);

                        // Three values make keyframes: ribbon1's start angle swings from -120 past
                        // -360 and settles at -180, and each ribbon likewise overshoots its final
                        // angle before coming back. The name startAngle needs a public
                        // setStartAngle(float) on CircularRibbonView.
                        ObjectAnimator ribbon1Annimator = ObjectAnimator.ofFloat(ribbon1,
                                "startAngle", -120, -360, -180);
                        ObjectAnimator ribbon2Annimator = ObjectAnimator.ofFloat(ribbon2,
                                "startAngle", 180, 600, 420);
                        ObjectAnimator ribbon3Annimator = ObjectAnimator.ofFloat(ribbon3,
                                "startAngle", 240, -320, -190);
                        ObjectAnimator ribbon4Annimator = ObjectAnimator.ofFloat(ribbon4,
                                "startAngle", 60, 340, 165);
                        // The ribbon swings last 3500 ms, far longer than the 1000 ms moves.
                        ribbon1Annimator.setDuration(3500);
                        ribbon2Annimator.setDuration(3500);
                        ribbon3Annimator.setDuration(3500);

                        // The 3500 ms goes to StringUtils.createAnimatorSet together with
                        // ribbon4Annimator, whose duration is not set in this method; the set then
                        // plays every animator at once, ribbon4 included.
                        AnimatorSet a = StringUtils.createAnimatorSet(ribbon4Annimator, 3500);
                        a.playTogether(rearLineXAnnimator, rearLineYAnnimator, rearLineAlphaAnnimator,
                                frontLineXAnnimator, frontLineYAnnimator,
                                leftDotXAnnimator, leftDotYAnnimator,
                                leftBackgroundXAnnimator, leftBackgroundYAnnimator,
                                rearLineScaleXAnnimator, frontLineScaleXAnnimator, leftBackgroundScaleXAnnimator,
                                leftBackgroundScaleYAnnimator,
                                ribbon1Annimator, rightDotXAnnimator, rightDotYAnnimator,
                                rearLineScaleYAnnimator,
                                frontLineScaleYAnnimator, ribbon2Annimator, ribbon3Annimator, ribbon4Annimator,
                                bottomBackgroundScaleXAnnimator, bottomBackgroundScaleYAnnimator
                        );
                        a.start();
                        // Added to the base activity's animators.
                        animators.add(a);
                        // The next step is posted 500 ms after the set starts, about 1 s after
                        // onCreate, while the 3500 ms ribbons are still turning.
                        handler.postDelayed(new BoostResultStepTask(BoostResultActivity.this), 500);
                    }
                }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, removing the queued callbacks stops the animation start and
        // BoostResultStepTask from running on views of a finished activity.
        if (resultView != null){
            resultView.removeAllViews();
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
