/*
 * Thin wrapper around a list's layout manager.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Visible positions of a list's LinearLayoutManager.
 */
public class ListLayoutInfo {

    public LinearLayoutManager layoutManager;

    public ListLayoutInfo(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int findFirstVisiblePosition() {
        // Without a layout manager, both positions read 0 rather than RecyclerView.NO_POSITION.
        return layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
    }

    public int findLastVisiblePosition() {
        return layoutManager == null ? 0 : layoutManager.findLastVisibleItemPosition();
    }

    public int getSpanCount() {
        // A GridLayoutManager reports its span count; any other linear manager counts as one span.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
