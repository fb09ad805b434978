/*
 * Loader callback for the gallery screen. It replaces the activity's groups with the loaded ones,
 * works out their total byte size, and refreshes the size label and the list.
 */
package unnamed;

import android.text.format.Formatter;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.GalleryActivity;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.util.List;

/**
 * Fills the picture list with the media store's pictures, one row per folder.
 */
public class ScanCallback3 implements LoadCallback<ImageFile> {

    public final GalleryActivity activity;

    public ScanCallback3(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<AudioGroup<ImageFile>> groups) {
        // Loader id 0 is the picture loader.
        activity.getSupportLoaderManager().destroyLoader(0);
        // The list is cleared and then refilled, so a repeated delivery replaces it rather than
        // appending to it.
        activity.selectedFiles.clear();
        activity.selectedFiles.addAll(groups);
        // The total is reset before summing; for example, two folders holding 3 MB and 5 MB give 8
        // MB.
        activity.totalSize = 0;
        for (AudioGroup<ImageFile> group : groups) {
            for (ImageFile file : group.files) {
                activity.totalSize += file.size;
            }
        }
        activity.storageText.setText(AppUtils2.highlightFirstWord(Formatter.formatShortFileSize(activity, activity.totalSize), 30, R.color.text_grey));
        activity.adapter.notifyDataSetChanged();
    }
}
