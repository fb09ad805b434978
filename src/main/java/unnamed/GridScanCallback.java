/*
 * Turns the grouped picture scan into the flat row list the grid adapter shows. Each folder yields
 * a header row titled with the last segment of its path, one row per picture, and an empty footer
 * row, all tagged with the folder's index. The picture sizes are summed into the activity's
 * totalSize, which is shown as short file-size text before the adapter is refreshed.
 */
package unnamed;

import android.text.format.Formatter;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.storage.activity.GalleryRecyclerviewActivity;
import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

import java.io.File;
import java.util.List;

/**
 * Fills the picture grid with the media store's pictures, folder by folder.
 */
public class GridScanCallback implements LoadCallback<ImageFile> {

    public final GalleryRecyclerviewActivity activity;

    public GridScanCallback(GalleryRecyclerviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<AudioGroup<ImageFile>> groups) {
        // Loader id 0 is the picture loader.
        activity.getSupportLoaderManager().destroyLoader(0);
        // Clearing first means a repeated load replaces the rows instead of appending duplicates,
        // and it restarts the size sum at 0.
        activity.selectedFiles.clear();
        activity.totalSize = 0;
        for (int i = 0; i < groups.size(); i++) {
            AudioGroup<ImageFile> group = groups.get(i);
            activity.selectedFiles.add(new SelectableFile(SelectableFile.TYPE_HEADER, i, new File(group.path).getName(), null));
            for (ImageFile file : group.files) {
                activity.selectedFiles.add(new SelectableFile(SelectableFile.TYPE_PICTURE, i, file.title, file));
                activity.totalSize += file.size;
            }
            activity.selectedFiles.add(new SelectableFile(SelectableFile.TYPE_FOOTER, i, null, null));
        }
        activity.storageText.setText(AppUtils2.highlightFirstWord(Formatter.formatShortFileSize(activity, activity.totalSize), 30, R.color.text_grey));
        activity.adapter.notifyDataSetChanged();
    }
}
