package unnamed;

import android.view.View;

/**
 * View holder of an expandable row: c expands, d collapses and w toggles the row at its position.
 */
public class ExpandableViewHolder extends ViewHolderBase {

    public ExpandableViewHolder(View view, ItemCallback adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }

    public void c(int position) {
        adapter.setExpandedAt(position, true);
    }

    public void d(int position) {
        adapter.setExpandedAt(position, false);
    }

    public void w() {
        ListEntry entry = adapter.getItemAt(getAdapterPosition());
        if (entry instanceof ExpandableHeaderItem) {
            adapter.setExpandedAt(getAdapterPosition(), !((ExpandableHeaderItem) entry).expanded);
        }
    }
}
