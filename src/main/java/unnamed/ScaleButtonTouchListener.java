/*
 * Touch handler for the notification guide's action button. Pressing plays a scale-down animation,
 * and releasing plays a scale-up animation whose end chooses the next step. If notification access
 * is enabled, the cleaner switch preference is saved, the notification list opens and the guide
 * finishes; otherwise the activity opens notification settings.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.notification.JunkOkGood;
import com.lorlebex.antivirus.notification.activity.NotificationGuideActivity;
import com.lorlebex.antivirus.notification.activity.NotificationListActivity;

public class ScaleButtonTouchListener implements View.OnTouchListener{

    public final NotificationGuideActivity activity;

    public ScaleButtonTouchListener(NotificationGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The loaded animation is stored on the activity field and replaced on every press and
            // release.
            activity.scaleAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.but_scale_down);
            activity.actionButton.startAnimation(activity.scaleAnimation);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.scaleAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.but_scale_up);

            activity.scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // When AppUtils2.isRepeatedClick reports true for this button id, the release
                    // does nothing further.
                    if(AppUtils2.isRepeatedClick(activity.actionButton.getId())) {
                        return;
                    }
	                if(JunkOkGood.isAccessEnabled(activity.getApplicationContext())){
                        // commit writes synchronously, so the switch is stored before the list
                        // screen starts.
                        AppSettings.getInstance().editor.putBoolean("notification_cleaner_switch_key",true).commit();
		                activity.startActivity(new Intent(activity.getApplicationContext(), NotificationListActivity.class));
		                activity.finish();
	                } else{
		                activity.openNotificationSettings();
	                }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            activity.actionButton.startAnimation(activity.scaleAnimation);

        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        }

        // Returning true consumes every event, including cancel, which does nothing here, so the
        // view's own click handling never runs.
        return true;
    }
}
