/*
 * Toggles a header's expanded flag and has its adapter rebuild every row, because expanding
 * changes the visible row count.
 */
package unnamed;

import android.view.View;

/**
 * Shows or hides a group's rows.
 */
public class HeaderClickListener implements View.OnClickListener {
    public final ExpandableHeaderItem header;
    public final ExpandableHeaderItem.ViewHolder holder;

    public HeaderClickListener(ExpandableHeaderItem header, ExpandableHeaderItem.ViewHolder holder) {
        this.header = header;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        header.setExpanded(!header.expanded);
        holder.adapter.notifyDataSetChanged();
    }
}
