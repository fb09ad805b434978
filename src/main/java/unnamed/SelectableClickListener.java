/*
 * Toggles the selection marker of an audio list row and copies the new state into the adapter's
 * item at the holder's position. It then notifies the selection listener, if one is set.
 */
package unnamed;

import android.view.View;

public class SelectableClickListener implements View.OnClickListener {

    public final AudioAdapter adapter;
    public final AudioAdapter.ViewHolder holder;

    public SelectableClickListener(AudioAdapter adapter, AudioAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.isSelected()) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(true);
        }
        // A position of -1 means the holder is not bound to an adapter position, so only the
        // marker view changes and no item or listener is touched.
        if (holder.getAdapterPosition() != -1) {
            adapter.items.get(holder.getAdapterPosition()).selected = holder.selectView.isSelected();
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged(holder.selectView.isSelected(), adapter.items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        }
    }
}
