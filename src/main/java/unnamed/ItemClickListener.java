/*
 * Flips a junk row's expanded flag and shows or hides the holder's child layout directly, without
 * notifying the adapter.
 */
package unnamed;

import android.view.View;

/**
 * Shows or hides the cache paths under a junk row.
 */
public class ItemClickListener implements View.OnClickListener {
    public final JunkChildItem item;
    public final JunkChildViewHolder holder;

    public ItemClickListener(JunkChildItem item, JunkChildViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.expanded = !item.expanded;
        holder.childLayout.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
    }
}
