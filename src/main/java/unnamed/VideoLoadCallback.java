/*
 * Receives grouped VideoFile results and rebuilds the video totals, both in SpaceAnlysisActivity's
 * statics and in the owning ToolsFragment. It then marks videos as done and asks the fragment to
 * redraw.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;
import com.lorlebex.antivirus.storage.filter.entity.VideoFile;

import java.util.List;

/**
 * Counts the videos the tools page's loader found into the storage totals, then redraws the chart.
 */
public class VideoLoadCallback implements LoadCallback<VideoFile> {

    public final ToolsFragment owner;

    public VideoLoadCallback(ToolsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<AudioGroup<VideoFile>> groups) {
        ((FragmentActivity) owner.context).getSupportLoaderManager().destroyLoader(1);
        // Totals start at zero, so a repeated delivery replaces them rather than adding to them;
        // two files of 10 and 20 bytes give a size of 30 and a count of 2.
        SpaceAnlysisActivity.videoCount = 0;
        SpaceAnlysisActivity.videoSize = 0;
        owner.cachedThirdSize = 0;
        owner.cachedFourthSize = 0;
        for (AudioGroup<VideoFile> group : groups) {
            for (VideoFile file : group.files) {
                SpaceAnlysisActivity.videoSize += file.size;
                SpaceAnlysisActivity.videoCount += 1;
                owner.cachedThirdSize += file.size;
                owner.cachedFourthSize += 1;
            }
        }
        SpaceAnlysisActivity.videosDone = true;
        owner.updateStorageInfo();
    }
}
