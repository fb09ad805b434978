/*
 * Combines the layout id and holder creation with a bind step that receives the adapter, position
 * and payloads.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row of an ItemCallback list.
 */
public interface ListEntry extends LayoutProvider, ViewHolderFactory {

    void bindViewHolder(ItemCallback adapter, RecyclerView.ViewHolder holder, int position, List payloads);
}
