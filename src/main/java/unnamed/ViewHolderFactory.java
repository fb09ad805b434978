/*
 * Lets an item build the RecyclerView holder for its inflated row view and adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item that makes the view holder of its row.
 */
public interface ViewHolderFactory {

    RecyclerView.ViewHolder createViewHolder(View view, ItemCallback adapter);
}
