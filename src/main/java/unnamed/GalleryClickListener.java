/*
 * Handles the grid's select-all icon: the icon's state sets the target, every picture is brought
 * to that target, and then the icon and grid are refreshed.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.storage.activity.SocialGalleryActivity;
import com.lorlebex.antivirus.storage.activity.SocialActivity;

/**
 * Select all on the social picture grid: picks every picture, or unpicks all when all were picked.
 */
public class GalleryClickListener implements View.OnClickListener {

    public final SocialGalleryActivity activity;

    public GalleryClickListener(SocialGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SocialActivity.imageFilesMap.get(activity.packageName) == null) {
            return;
        }
        // An unselected icon means pick all; a selected one means unpick all.
        boolean all = !activity.selectIcon.isSelected();
        // Counted one by one, so the next button sees the selection pass 0 and 1.
        for (MediaItem item : SocialActivity.imageFilesMap.get(activity.packageName)) {
            // Only items that change are reported, so the count moves by exactly the number
            // flipped; with 3 of 10 picked, picking all makes seven +1 calls.
            if (item.selected != all) {
                item.selected = all;
                activity.onSelectionChanged(all ? 1 : -1);
            }
        }
        activity.selectIcon.setSelected(all);
        activity.galleryAdapter.notifyDataSetChanged();
    }
}
