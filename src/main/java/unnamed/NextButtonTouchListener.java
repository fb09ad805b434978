/*
 * Runs the gallery screen's delete button from raw touch events. A press plays a scale-down
 * animation, and a release plays a scale-up and opens a ConfirmDialog. Only on confirm does it
 * walk the activity's selectedFiles groups: each selected picture is deleted by path, its size is
 * subtracted from totalSize, and it is dropped from its group, and groups left empty are dropped
 * too. It then resets the selection count, disables the button, and refreshes the size text and
 * the adapter, so the activity fields it writes must match the list the adapter shows.
 */
package unnamed;

import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.GalleryActivity;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.Iterator;

/**
 * Scales the delete button on press; on release it asks, then deletes the picked pictures from
 * the media store and the disk and takes them off the list.
 */
public class NextButtonTouchListener implements View.OnTouchListener {

    public final GalleryActivity activity;

    public NextButtonTouchListener(GalleryActivity activity) {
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
            activity.nextButton.startAnimation(activity.animation);
            ConfirmDialog dialog = new ConfirmDialog(activity, activity.getString(R.string.space_photos));
            dialog.onConfirmListener = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Explicit iterators are needed because files and groups are removed during
                    // the walk; a for-each loop would throw ConcurrentModificationException.
                    for (Iterator<AudioGroup<ImageFile>> groups = activity.selectedFiles.iterator(); groups.hasNext(); ) {
                        AudioGroup<ImageFile> group = groups.next();
                        for (Iterator<ImageFile> files = group.files.iterator(); files.hasNext(); ) {
                            ImageFile file = files.next();
                            if (file.selected) {
                                CommonUtils.deleteImageByPath(file.path);
                                // For example, totalSize 5,000,000 with a selected 1,200,000-byte
                                // picture leaves 3,800,000, which the storage text then shows.
                                activity.totalSize -= file.size;
                                files.remove();
                            }
                        }
                        if (group.files.isEmpty()) {
                            groups.remove();
                        }
                    }
                    // The negated count is passed as a delta, like the +1/-1 that grid taps send,
                    // so after 3 picks this passes -3.
                    activity.updateSelectedCount(-activity.selectedCount);
                    activity.nextButton.setEnabled(false);
                    activity.storageText.setText(AppUtils2.highlightFirstWord(Formatter.formatShortFileSize(activity, activity.totalSize), 30, R.color.text_grey));
                    activity.adapter.notifyDataSetChanged();
                }
            };
            dialog.show();
        }
        // Returning true consumes every event, so the button never gets click callbacks of its
        // own.
        return true;
    }
}
