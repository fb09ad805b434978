/*
 * Animates the boost button on touch: pressing scales it down and releasing scales it up. When the
 * scale-up animation ends, the boost action runs unless AppUtils2 reports a repeated click. The
 * current animation is stored in the activity's buttonAnimation field, so the listener and the
 * activity share it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;
import com.lorlebex.antivirus.free.R;

public class BoostButtonTouchListener implements View.OnTouchListener {

    public final BoostScanActivity activity;

    public BoostButtonTouchListener(BoostScanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //animation scale down

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.boostButton.startAnimation(activity.buttonAnimation);
        }

        //animation scale up
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);


            // The click is deferred until the release animation finishes, so the boost starts only
            // after the button is back at full scale.
            activity.buttonAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The repeated-click check is keyed by the button's view id.
                    if (!AppUtils2.isRepeatedClick(activity.boostButton.getId()))
                        BoostScanActivity.onBoostButtonClicked(activity);
                }
            });
            activity.boostButton.startAnimation(activity.buttonAnimation);
        }

        event.getAction();
        // Returning true consumes every touch event, so the view's own click handling never fires.
        // The boost therefore starts only through the animation listener.
        return true;
    }
}
