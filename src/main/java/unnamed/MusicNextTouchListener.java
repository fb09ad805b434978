/*
 * Drives the music screen's delete button through two view animations that are stored on the
 * activity. Pressing plays a scale-down; releasing plays a scale-up, and its end listener opens a
 * ConfirmDialog. deleteSelected then edits the activity's audioFiles, totalSize and counters
 * directly and pushes the new list to its adapter, so the activity must have created these before
 * any touch arrives.
 */
package unnamed;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.MusicActivity;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;

import java.io.File;
import java.util.Iterator;

/**
 * Delete button of the music screen: scales on press; after the release animation it asks, then
 * deletes the picked songs from the media store and the disk.
 */
public class MusicNextTouchListener implements View.OnTouchListener {

    public final MusicActivity activity;

    public MusicNextTouchListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.nextButton.startAnimation(activity.animation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            // The dialog waits for the animation to end, so the scale-up is seen before the dialog
            // covers the button.
            activity.animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When CommonUtils.isRecentDuplicate reports true for the button id, no dialog
                    // is shown.
                    if (CommonUtils.isRecentDuplicate(activity.nextButton.getId())) {
                        return;
                    }
                    ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.space_music));
                    dialog.onConfirmListener = new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            deleteSelected();
                        }
                    };
                    dialog.show();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            activity.nextButton.startAnimation(activity.animation);
        }
        // Every event is consumed, so the button's own click handling never runs.
        return true;
    }

    public void deleteSelected() {
        // Iterator removal lets picked songs be dropped while audioFiles is walked.
        Iterator<AudioFile> iterator = activity.audioFiles.iterator();
        while (iterator.hasNext()) {
            AudioFile file = iterator.next();
            if (file.selected) {
                // Both deletes run for each picked song: the media store row by its _ID, then the
                // file. The song always leaves the list and the total, whatever the two calls
                // return.
                activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(file.id)});
                new File(file.path).delete();
                activity.totalSize -= file.size;
                iterator.remove();
            }
        }
        // Counts and the button are reset the same way MusicScanCallback does after a load.
        activity.itemCount = activity.audioFiles.size();
        activity.selectedCount = 0;
        activity.nextButton.setEnabled(false);
        activity.adapter.setData(activity.audioFiles);
        activity.updateCountText();
        // RESULT_OK becomes the result that is returned when this activity finishes.
        activity.setResult(Activity.RESULT_OK);
    }
}
