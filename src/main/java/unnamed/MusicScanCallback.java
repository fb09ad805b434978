/*
 * Rebuilds the music screen's state from a fresh audio load. It flattens the folder groups into
 * audioFiles, sums their sizes into totalSize, resets the selection and disables the button, then
 * pushes the list to the adapter.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.MusicActivity;
import com.lorlebex.antivirus.storage.filter.entity.AudioFile;

import java.util.List;

/**
 * Fills the music screen with the songs the media store holds.
 */
public class MusicScanCallback implements LoadCallback<AudioFile> {

    public final MusicActivity activity;

    public MusicScanCallback(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<AudioGroup<AudioFile>> groups) {
        // Loader id 2 is the audio loader.
        activity.getSupportLoaderManager().destroyLoader(2);
        // Clearing first keeps a repeated load from adding the same songs twice.
        activity.audioFiles.clear();
        activity.totalSize = 0;
        for (AudioGroup<AudioFile> group : groups) {
            for (AudioFile file : group.files) {
                activity.audioFiles.add(file);
                activity.totalSize += file.size;
            }
        }
        activity.itemCount = activity.audioFiles.size();
        activity.selectedCount = 0;
        activity.nextButton.setEnabled(false);
        activity.adapter.setData(activity.audioFiles);
        activity.updateCountText();
    }
}
