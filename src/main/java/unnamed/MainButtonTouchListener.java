/*
 * Animates the main activity's privacy button on press and release. Once the release animation
 * ends, it records the privacy acceptance in settings and hides the privacy view. Each loaded
 * animation is stored on the activity, replacing the previous one.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.main.MainActivity;

public class MainButtonTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    public MainButtonTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.privacyButton.startAnimation(activity.buttonAnimation);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Taps repeated on the same view id are dropped, so a second quick release
                    // does not repeat the settings write.
                    if (!AppUtils2.isRepeatedClick(activity.privacyButton.getId())) {
                        // The "privacy_ok" flag is put and committed before the view is hidden.
                        AppSettings.getInstance().editor.putBoolean("privacy_ok", true).commit();
                        activity.privacyView.setVisibility(View.GONE);
                        // Detaches the finished scale-up animation from the button once the view
                        // is gone.
                        activity.privacyButton.clearAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            activity.privacyButton.startAnimation(activity.buttonAnimation);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        }
        // Consuming every action, including the empty ACTION_CANCEL branch, keeps the button's own
        // touch and click handling from running.
        return true;
    }
}
