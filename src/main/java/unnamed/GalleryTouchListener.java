/*
 * Drives the gallery's action button through one touch. Press and release each load a scale
 * animation into the activity's shared animation field and play it on nextView. Release also opens
 * a ConfirmDialog whose confirm callback calls deleteSelected on the activity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.SocialGalleryActivity;

/**
 * Scales the delete button on press; on release it asks, then deletes the picked pictures.
 */
public class GalleryTouchListener implements View.OnTouchListener {

    public final SocialGalleryActivity activity;

    public GalleryTouchListener(SocialGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions, such as ACTION_MOVE or ACTION_CANCEL, match neither check. A cancelled
        // gesture therefore gets no scale-up animation and no dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextView.startAnimation(activity.animation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.nextView.startAnimation(activity.animation);
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.space_photos));
            dialog.onConfirmListener = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    activity.deleteSelected();
                }
            };
            dialog.show();
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true;
    }
}
