/*
 * Span sizes for a three-column grid, read from the activity's selectedFiles entry at the same
 * position.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorlebex.antivirus.storage.activity.GalleryRecyclerviewActivity;

/**
 * Pictures take one of the three columns; a folder's header and closing row take the whole width.
 */
public class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final GalleryRecyclerviewActivity activity;

    public GallerySpanSizeLookup(GalleryRecyclerviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Only TYPE_PICTURE entries take one span; any other type fills the row. selectedFiles
        // must line up with the adapter's positions.
        return activity.selectedFiles.get(position).type == SelectableFile.TYPE_PICTURE ? 1 : 3;
    }
}
