/*
 * Toggles a MediaItem's selected flag and reports the change to SocialGalleryVideoActivity as +1
 * or -1.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.SocialGalleryVideoActivity;

/**
 * A tap on a video of the social grid picks or unpicks it and counts the change.
 */
public class VideoBindListener {

    public final SocialGalleryVideoActivity activity;

    public VideoBindListener(SocialGalleryVideoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(MediaItem item) {
        item.selected = !item.selected;
        // Unpicking gives -1, so the activity's count falls by one.
        activity.onSelectionChanged(item.selected ? 1 : -1);
    }
}
