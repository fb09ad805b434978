/*
 * Handles touches on the cool button. Pressing plays a scale-down animation and releasing plays a
 * scale-up one. When the scale-up ends, unless it counts as a repeated click, the listener records
 * the cool time, kills the checked background processes, slides the button 100 dp down and empties
 * the process list shown by the adapter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.boost.bean.AppProcessInfo;
import com.lorlebex.antivirus.cooler.activity.CoolerListActivity;
import com.lorlebex.antivirus.free.R;

public class CoolerButtonTouchListener implements View.OnTouchListener {
    public final CoolerListActivity activity;

    public CoolerButtonTouchListener(CoolerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // The loaded animation is stored on the activity and replaces whichever one was there.
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.coolButton.startAnimation(activity.buttonAnimation);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(!AppUtils2.isRepeatedClick(activity.coolButton.getId())) {

                        // Stores the current time in milliseconds under "last_cool_time". commit()
                        // writes synchronously.
                        AppSettings.getInstance().editor.putLong("last_cool_time", System.currentTimeMillis()).commit();

                        // Any exception while killing processes is swallowed, so the slide
                        // animation and the list clearing below still run.
                        try {
                            if (activity.processList != null && activity.processList.size() != 0) {
                                for (AppProcessInfo info : activity.processList) {
                                    if (info.checked)
                                        AppUtils2.killBackgroundProcess(info.packageName);
                                }
                            }
                        }catch (Exception e) {
                        }
                        // Slides the button 100 dp down over 500 ms and keeps the animator in the
                        // activity's list.
                        ObjectAnimator ani1 = ObjectAnimator.ofFloat(activity.coolButton, "TranslationY", 0, AppUtils2.dpToPx(100));
                        ani1.setDuration(500);
                        ani1.start();
                        activity.animators.add(ani1);
                        // The size is read before clear() so the adapter can be told how many rows
                        // were removed from position 0. With 5 processes, for example, this calls
                        // notifyItemRangeRemoved(0, 5).
                        int size=activity.processList.size();
                        activity.processList.clear();
                        activity.adapter.notifyItemRangeRemoved(0,size);

                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            activity.coolButton.startAnimation(activity.buttonAnimation);
        }
        event.getAction();
        // Returning true consumes every event, so this view keeps receiving the gesture through
        // ACTION_UP.
        return true;
    }
}
