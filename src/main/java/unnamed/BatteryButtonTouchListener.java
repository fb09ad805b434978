/*
 * Drives a press effect on the battery screen's action button: pressing down plays a scale-down
 * animation, and releasing plays a scale-up animation whose end triggers a cleanup. The cleanup is
 * skipped for repeated clicks. Otherwise it stores the current time in the shared settings, clears
 * other apps' caches, slides the button down and empties the list, then sends the adapter a
 * matching removal notice. The listener consumes every touch it sees.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;
import com.lorlebex.antivirus.free.R;

public class BatteryButtonTouchListener implements View.OnTouchListener {

    public final BatteryListActivity activity;

    public BatteryButtonTouchListener(BatteryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN; the loaded animation is stored on the activity and
        // the button starts that same object.
        if (motionEvent.getAction() == 0) {
            this.activity.buttonAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.but_scale_down);
            BatteryListActivity batteryListActivity = this.activity;
            batteryListActivity.actionButton.startAnimation(batteryListActivity.buttonAnimation);
        }
        // Action 1 is ACTION_UP; the cleanup hangs off the scale-up animation's end, so it runs
        // only after the release effect finishes.
        if (motionEvent.getAction() == 1) {
            this.activity.buttonAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.but_scale_up);
            this.activity.buttonAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The button's view id goes to the repeated-click check; when that check
                    // reports a repeat, none of the cleanup below runs.
                    if (!AppUtils2.isRepeatedClick(BatteryButtonTouchListener.this.activity.actionButton.getId())) {
                        AppSettings settings = AppSettings.getInstance();
                        long currentTimeMillis = System.currentTimeMillis();
                        settings.editor.putLong("last_battery_time", currentTimeMillis).commit();
                        new CacheCleaner().clearOtherAppCaches();
                        BatteryListActivity batteryListActivity = BatteryButtonTouchListener.this.activity;
                        // Slides the button from its resting offset of 0 to dpToPx(100) pixels
                        // lower over 500 ms.
                        ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(batteryListActivity.actionButton, "TranslationY", 0.0f, AppUtils2.dpToPx(100.0f));
                        translateAnimation.setDuration(500L);
                        translateAnimation.start();
                        // The animator is also added to the activity's animators list, so the
                        // activity keeps a reference to it after start.
                        batteryListActivity.animators.add(translateAnimation);
                        // The size must be read before clear, because it is passed with 0 to
                        // notifyItemRangeRemoved.
                        int size = batteryListActivity.items.size();
                        batteryListActivity.items.clear();
                        batteryListActivity.adapter.notifyItemRangeRemoved(0, size);
                    }
                }
            });
            BatteryListActivity batteryListActivity2 = this.activity;
            batteryListActivity2.actionButton.startAnimation(batteryListActivity2.buttonAnimation);
        }
        motionEvent.getAction();
        // Returning true consumes the gesture, so the rest of its events keep arriving here after
        // the down event.
        return true;
    }
}
