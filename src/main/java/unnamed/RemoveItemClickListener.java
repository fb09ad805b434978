/*
 * Handles a remove click on one ignore-list row: it drops the entry at the position captured when
 * the listener was built, refreshes the adapter and evicts the item's key from the image loader.
 */
package unnamed;

import android.view.View;

public class RemoveItemClickListener implements View.OnClickListener {

    public final IgnoreListAdapter host;
    public final int position;
    public final IgnoreItem item;

    public RemoveItemClickListener(final IgnoreListAdapter host, final int position, final IgnoreItem item) {
        this.host = host;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as an out-of-range position, is swallowed, so the click does nothing
        // instead of crashing.
        try {
            host.items.remove(position);
            host.notifyDataSetChanged();

            host.imageLoader.remove(item.key);

        } catch (Exception ex) {
            // do nothing
        }
    }
}
