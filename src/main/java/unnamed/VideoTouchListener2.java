/*
 * Handles touches on VideoActivity's delete button. A press plays a shrink animation; on release,
 * when the scale-up animation ends, a confirmation dialog opens. Confirming deletes the selected
 * videos from MediaStore and from disk, then resets the activity's selection counters and
 * refreshes its list. All state is read and written through the activity's fields.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.VideoActivity;
import com.lorlebex.antivirus.storage.filter.entity.VideoFile;

import java.io.File;

public class VideoTouchListener2 implements View.OnTouchListener {

    public final VideoActivity activity;

    public VideoTouchListener2(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN and UP are acted on; MOVE and CANCEL fall through and are still consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_down);
            activity.deleteButton.startAnimation(activity.buttonAnimation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.but_scale_up);
            activity.buttonAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    // The dialog opens only after the animation ends, and repeat releases on the
                    // same button id are dropped here.
                    if (CommonUtils.isRecentDuplicate(activity.deleteButton.getId()))
                        return;
                    final ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.space_video));
                    dialog.onConfirmListener = new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                            int mChooseCount = activity.selectedFiles.size();

                            // fileCount drops by the selection size before any delete runs,
                            // whatever the outcome: with 10 files and 3 selected it becomes 7,
                            // even if one delete fails.
                            activity.fileCount -= mChooseCount;
                            // drop the selected files from the displayed list
                            activity.videoFiles.removeAll(activity.selectedFiles);

                            for (VideoFile file : activity.selectedFiles) {
                                ContentResolver resolver = MyApplication.instance.getContentResolver();
                                int deleted = resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Video.Media._ID + "=" + file.id, null);
                                // The file on disk is removed only when MediaStore reports at
                                // least one row deleted for that id.
                                if (deleted > 0) {
                                    File fileMapped = new File(file.path);
                                    fileMapped.delete();
                                }
                            }

                            activity.selectedSize = 0;

                            // The adapter gets the list already stripped of the selected files.
                            activity.adapter.setData(activity.videoFiles);

                            activity.selectedCount = 0;

                            activity.deleteButton.setEnabled(false);
                            activity.refreshViews();
                        }
                    };
                    dialog.show();
                }



                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            activity.deleteButton.startAnimation(activity.buttonAnimation);
        }
        // Returning true consumes every event, so the button's own click handling never runs.
        return true;
    }

}
