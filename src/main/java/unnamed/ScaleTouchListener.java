/*
 * Touch listener for the activity's next button that plays a scale-down animation on press and a
 * scale-up animation on release, storing each in activity.animation. When the release animation
 * ends, it opens a SimilarDialog unless AppUtils2.isRepeatedClick reports a repeat for the button
 * id. Confirming the dialog cleans with SimilarCleaner, refreshes stats, reloads the adapter from
 * SimilarSDKActivity.similarGroups and disables the button.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;

public class ScaleTouchListener implements View.OnTouchListener {
    public final SimilarSDKActivity activity;

    public ScaleTouchListener(SimilarSDKActivity similarSDKActivity) {
        this.activity = similarSDKActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextButton.startAnimation(activity.animation);
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            // The dialog waits for the end of the scale-up animation, so it appears only after the
            // button has scaled back.
            activity.animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!AppUtils2.isRepeatedClick(activity.nextButton.getId())) {

                        SimilarDialog similarDialog = new SimilarDialog(activity);
                        similarDialog.listener = new SimilarDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Cleaning runs first, then refreshStats and setData, followed by
                                // the static switchChecked reset.
                                SimilarCleaner.clean();
                                activity.refreshStats();
                                SimilarSDKActivity.switchChecked = false;
                                activity.adapter.setData(SimilarSDKActivity.similarGroups);
                                // After cleaning, scanProgress goes back to 0 and the button is
                                // both disabled and deselected.
                                activity.scanProgress = 0;
                                activity.nextButton.setEnabled(false);
                                activity.nextButton.setSelected(false);
                            }
                        };
                        similarDialog.show();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });

            activity.nextButton.startAnimation(activity.animation);
        }

        motionEvent.getAction();
        // Returning true consumes every event, including moves and cancels. The view's own click
        // handling therefore never runs, and a cancel plays no scale-up.
        return true;
    }
}
