/*
 * Flips a picture's selected flag and reports the change to the activity as +1 when picked or -1
 * when unpicked.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SocialGalleryActivity;

/**
 * A tap on a picture of the social grid picks or unpicks it and counts the change.
 */
public class GalleryBindListener {

    public final SocialGalleryActivity activity;

    public GalleryBindListener(SocialGalleryActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(MediaItem item) {
        item.selected = !item.selected;
        activity.onSelectionChanged(item.selected ? 1 : -1);
    }
}
