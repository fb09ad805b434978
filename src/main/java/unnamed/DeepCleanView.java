/*
 * Progress view for a deep clean that counts items and a running percentage. The constructor
 * inflates the layout, slides the left and right lines in from 100 dp offscreen over 1 s, and
 * attaches DeepCleanStartListener to that slide. Each setImageDrawable call counts one more item,
 * adds percentStep to the percentage, rewrites the "current / total" and "boosted N%" texts with
 * white highlights, and pops the new icon in. The alpha animator of that pop carries
 * DeepCleanEndListener. animEndListener is only stored here, for other code to use.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.view.GearView;

public class DeepCleanView extends FrameLayout {
    public ImageView appIcon;
    public TextView numText,percentText;
    public ImageView leftLine;
    public ImageView rightLine;
    public ImageView arrow;
    public ImageView arrow2;
    public ImageView speedIcon;
    public ImageView speedIcon1;
    /**
     * Set through setAnimEndListener; this class never calls it.
     */
    public GearAnimationHost.AnimEndListener animEndListener;
    /**
     * Expected item count, shown on the right of "current / total".
     */
    public int totalCount;
    /**
     * Number of setImageDrawable calls made while appIcon existed.
     */
    public int currentCount;
    public GearView gearView;
    public float currentPercent;//当前百分比
    public float percentStep;//每个包递增的百分比

    /**
     * total is the item count and percent the share each item adds; for example, total 4 and
     * percent 25 give 25, 50, 75 and 100 after each call.
     */
    public DeepCleanView(Context context, int total, float percent) {
        super(context);
        totalCount = total;
        percentStep = percent;
        inflate(context, R.layout.layout_deepcleanview, this);
        appIcon = findViewById(R.id.iv_app);
        gearView = findViewById(R.id.gv_main);
        leftLine = findViewById(R.id.iv_left_line);
        rightLine = findViewById(R.id.iv_right_line);
        arrow = findViewById(R.id.iv_arrow);
        arrow2 = findViewById(R.id.iv_arrow2);
        speedIcon = findViewById(R.id.iv_speed);
        speedIcon1 = findViewById(R.id.iv_speed1);
        numText = findViewById(R.id.tv_num);
        percentText = findViewById(R.id.tv_Percent);


        final ObjectAnimator animTransL = ObjectAnimator.ofFloat(leftLine, "TranslationX",
                new float[] { -AppUtils2.dpToPx(100.0f), 0 });
        final ObjectAnimator animTransR = ObjectAnimator.ofFloat(rightLine, "TranslationX",
                new float[] { AppUtils2.dpToPx(100.0f), 0 });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animTransL, animTransR);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new DeepCleanStartListener(this));
        animatorSet.start();
    }

    public void setAnimEndListener(GearAnimationHost.AnimEndListener listener) {
        animEndListener = listener;
    }

    public void setImageDrawable(final Drawable appIconDrawable) {
        // Nothing is counted or animated unless the layout supplied the icon view.
        if (appIcon != null) {
            currentCount ++;
            // The percentage is a float sum, so steps like 33.333 reach 99.999 after three calls
            // and rely on the ceil below.
            currentPercent = (currentPercent + percentStep) ;
            Resources res = MyApplication.instance.getResources();
            // The span starts at 0 with the length of targetValue, which StringUtils builds from
            // currentCount, so with "3 / 10" only the leading count turns white.
            SpannableString spannableString = new SpannableString(currentCount + " / " + totalCount);
            String targetValue = StringUtils.appendAndBuild(new StringBuilder() ,currentCount ,"");
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),0,targetValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numText .setText(spannableString);
            // Rounds up, so 33.3 shows as 34 and 99.999 as 100.
            int percent = (int)Math.ceil(currentPercent);
            String value =res.getString(R.string.boost_boosted)+ " "+ percent+"%";
            SpannableString ss = new SpannableString(value);
            String targetValue1 = StringUtils.formatWithUnit(percent,"%");
            // Colors as many trailing characters as the text from formatWithUnit(percent, "%")
            // has, so the percent at the end is highlighted.
            ss.setSpan(new ForegroundColorSpan(Color.WHITE),value.length()-targetValue1.length(),
                    value.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentText.setText(ss);
            appIcon.setImageDrawable(appIconDrawable);
            // Alpha stays at 1; this animator exists to carry DeepCleanEndListener so that it
            // fires when the 300 ms pop ends.
            final ObjectAnimator animAlpha = ObjectAnimator.ofFloat(appIcon, "Alpha",
                    new float[] { 1, 1 });
            // Scaling 0 to 1.1 to 1 makes the icon overshoot slightly and settle, and the two
            // speed icons get the same pop.
            final ObjectAnimator animScaleX = ObjectAnimator.ofFloat(appIcon, "ScaleX",
                    new float[] { 0, 1.1f, 1f });
            final ObjectAnimator animScaleY = ObjectAnimator.ofFloat(appIcon, "ScaleY",
                    new float[] { 0, 1.1f, 1f });
            final ObjectAnimator animScaleX1 = ObjectAnimator.ofFloat(speedIcon, "ScaleX",
                    new float[] { 0, 1.1f, 1f });
            final ObjectAnimator animScaleY1 = ObjectAnimator.ofFloat(speedIcon, "ScaleY",
                    new float[] { 0, 1.1f, 1f });

            final ObjectAnimator animScaleX2 = ObjectAnimator.ofFloat(speedIcon1, "ScaleX",
                    new float[] { 0, 1.1f, 1f });
            final ObjectAnimator animScaleY2 = ObjectAnimator.ofFloat(speedIcon1, "ScaleY",
                    new float[] { 0, 1.1f, 1f });
            animAlpha.setDuration(300);
            animAlpha.addListener(new DeepCleanEndListener(this));
            AnimatorSet as = new AnimatorSet();
            as.playTogether(animAlpha, animScaleX,animScaleX1,animScaleX2,animScaleY2,animScaleY1,animScaleY);
            // The set's 300 ms applies to every child, including the scale animators that had no
            // duration of their own.
            as.setDuration(300);
            as.start();
        }
    }
    public void onFinished() {

    }
}
