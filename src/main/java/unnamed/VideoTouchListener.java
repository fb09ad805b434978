/*
 * Drives the delete button by touch alone. A press plays the shrink animation and a release plays
 * it back. The release also opens a ConfirmDialog whose confirm callback alone calls
 * deleteSelected.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.SocialGalleryVideoActivity;

/**
 * Scales the delete button on press; on release it asks, then deletes the picked videos.
 */
public class VideoTouchListener implements View.OnTouchListener {

    public final SocialGalleryVideoActivity activity;

    public VideoTouchListener(SocialGalleryVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The animation is stored on the activity as well as started on nextView, replacing
            // the one from the previous event.
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextView.startAnimation(activity.animation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.nextView.startAnimation(activity.animation);
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.space_video));
            dialog.onConfirmListener = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    activity.deleteSelected();
                }
            };
            dialog.show();
        }
        // Consuming every event keeps the gesture's later events, including the release, coming
        // here. It also means the view's own click handling never runs.
        return true;
    }
}
