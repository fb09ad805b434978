/*
 * Gives the gallery activity's next button press and release feedback, then asks for confirmation
 * before removing the selected items. Each press and release loads a new animation into the
 * activity's shared animation field, replacing the previous one. The actual work waits for the
 * release animation to finish, so the dialog appears after the button has scaled back up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.GalleryRecyclerviewActivity;

public class GalleryTouchListener2 implements View.OnTouchListener {

    public final GalleryRecyclerviewActivity activity;

    public GalleryTouchListener2(GalleryRecyclerviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press the button scales down; the animation is kept on the activity so the
            // release branch can replace it.
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextButton.startAnimation(activity.animation);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dialog is skipped when CommonUtils.isRecentDuplicate reports the button
                    // id, which keeps several quick releases from stacking dialogs.
                    if (!CommonUtils.isRecentDuplicate(activity.nextButton.getId())) {
                        ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.space_photos));
                        dialog.onConfirmListener = new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Removal runs before the adapter's selection is cleared.
                                GalleryRecyclerviewActivity.removeSelected(activity);
                                activity.adapter.selection.clearAll();
                            }
                        };
                        dialog.show();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            activity.nextButton.startAnimation(activity.animation);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        }
        // Returning true for every action, including ACTION_CANCEL which does nothing, consumes
        // the whole gesture, so the button's own touch and click handling never runs.
        return true;
    }

}
