/*
 * Handles the select-all button: the select icon's state decides the direction. Every video whose
 * flag differs is flipped and reported to the activity, then the icon and the grid are refreshed.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.storage.activity.SocialGalleryVideoActivity;
import com.lorlebex.antivirus.storage.activity.SocialActivity;

/**
 * Select all on the social video grid: picks every video, or unpicks all when all were picked.
 */
public class VideoClickListener implements View.OnClickListener {

    public final SocialGalleryVideoActivity activity;

    public VideoClickListener(SocialGalleryVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SocialActivity.videoFilesMap.get(activity.packageName) == null) {
            return;
        }
        // A picked icon means unpick all. Items already in the target state are left alone, so
        // they are not counted twice.
        boolean all = !activity.selectIcon.isSelected();
        // Counted one by one, so the next button sees the selection pass 0 and 1.
        for (MediaItem item : SocialActivity.videoFilesMap.get(activity.packageName)) {
            if (item.selected != all) {
                item.selected = all;
                activity.onSelectionChanged(all ? 1 : -1);
            }
        }
        activity.selectIcon.setSelected(all);
        activity.videoAdapter.notifyDataSetChanged();
    }
}
