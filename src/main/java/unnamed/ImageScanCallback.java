/*
 * Handles the finished image scan: it destroys loader 0, recomputes picture totals from every file
 * in every group, marks pictures done and refreshes the owner's storage display.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import com.lorlebex.antivirus.storage.activity.SpaceAnlysisActivity;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.List;

public class ImageScanCallback implements LoadCallback<ImageFile> {

    public final ToolsFragment owner;

    public ImageScanCallback(ToolsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<AudioGroup<ImageFile>> listData) {
        String info = listData.size()
                + "directories";

        ((FragmentActivity) owner.context).getSupportLoaderManager().destroyLoader(0);
        // Totals are reset first because both the static activity counters and the owner's cached
        // counters are summed in place; without the reset a second scan would double them.
        SpaceAnlysisActivity.pictureCount = 0;
        SpaceAnlysisActivity.pictureSize = 0;
        owner.cachedFirstSize = 0;
        owner.cachedFirstCount = 0;

        for (AudioGroup<ImageFile> parent : listData) {
            for (ImageFile child : parent.files) {
                SpaceAnlysisActivity.pictureSize += child.size;
                SpaceAnlysisActivity.pictureCount += 1;
                owner.cachedFirstSize += child.size;
                owner.cachedFirstCount += 1;
            }
        }

        SpaceAnlysisActivity.picturesDone = true;

        owner.updateStorageInfo();
    }
}
