/*
 * Gives the next button on the junk-scan screen a press effect. On touch down, nextText plays a
 * scale-down animation. On touch up, a scale-up animation plays, and when it ends the activity's
 * clean animation starts. Each event loads a new Animation into the activity's shared arrowAnim
 * field, replacing the previous one.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.activity.JunkScanSDKActivity;

public class ButtonScaleTouchListener implements View.OnTouchListener {

    public final JunkScanSDKActivity activity;

    public ButtonScaleTouchListener(JunkScanSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.arrowAnim = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextText.startAnimation(activity.arrowAnim);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.arrowAnim = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.arrowAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The repeated-click check runs when the scale-up finishes, not at touch time,
                    // so a release counted as repeated still animates but does not start cleaning.
                    if (!AppUtils2.isRepeatedClick(activity.nextText.getId())) {
                        activity.startCleanAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            activity.nextText.startAnimation(activity.arrowAnim);
        }
        event.getAction();
        // Returning true for every action consumes the gesture, so the view keeps receiving the
        // ACTION_UP that follows ACTION_DOWN.
        return true;
    }
}
