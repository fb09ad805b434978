/*
 * Keeps the picture rows' selected flags and the activity's count in step.
 */
package unnamed;

import com.lorlebex.antivirus.storage.activity.GalleryRecyclerviewActivity;

/**
 * Picking on the picture grid: a tap picks or unpicks a picture; clearAll unpicks all.
 */
public class ItemSelectCallback {

    public final GalleryRecyclerviewActivity activity;

    public ItemSelectCallback(GalleryRecyclerviewActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(SelectableFile file) {
        file.selected = !file.selected;
        // Reports +1 or -1, so the activity adjusts a running count instead of recounting.
        activity.updateSelectedCount(file.selected ? 1 : -1);
    }

    public void clearAll() {
        // Clears every row, headers and footers included. It does not call updateSelectedCount, so
        // the count has to be reset separately.
        for (SelectableFile file : activity.selectedFiles) {
            file.selected = false;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
