/*
 * Keeps MusicActivity's selectedCount in step with each toggle, adding 1 on select and subtracting
 * 1 on deselect, then enables nextButton and refreshes the count text.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.MusicActivity;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;

/**
 * Counts the songs picked on the music screen; the delete button is on while any is picked.
 */
public class SelectionCallback {

    public final MusicActivity activity;

    public SelectionCallback(MusicActivity activity) {
        this.activity = activity;
    }

    public void onSelectionChanged(boolean selected, AudioFile file, int position) {
        // file and position are not read; the count relies on each change being reported exactly
        // once.
        activity.selectedCount += selected ? 1 : -1;
        activity.nextButton.setEnabled(activity.selectedCount > 0);
        activity.updateCountText();
    }
}
