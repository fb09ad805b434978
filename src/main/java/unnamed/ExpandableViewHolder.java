/*
 * Holder that passes expand and collapse requests to the adapter's setExpandedAt; toggling reads
 * the current state from the item at the holder's own position.
 */
package unnamed;

import android.view.View;

/**
 * View holder of an expandable row: expands, collapses or toggles the row at its position.
 */
public class ExpandableViewHolder extends ViewHolderBase {

    public ExpandableViewHolder(View view, ItemCallback adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }

    public void expand(int position) {
        adapter.setExpandedAt(position, true);
    }

    public void collapse(int position) {
        adapter.setExpandedAt(position, false);
    }

    public void toggleExpanded() {
        // Only ExpandableHeaderItem rows toggle; any other entry at this position stays as it is.
        ListEntry entry = adapter.getItemAt(getAdapterPosition());
        if (entry instanceof ExpandableHeaderItem) {
            adapter.setExpandedAt(getAdapterPosition(), !((ExpandableHeaderItem) entry).expanded);
        }
    }
}
