/*
 * RecyclerView adapter whose positions are computed from dataSet on every call. getVisibleItems
 * flattens the top-level rows together with the sub-items of expanded headers, skipping hidden
 * AbstractItems, and every count, type and bind lookup goes through that flattened list. Each row
 * supplies its layout id as its view type, and the row last asked about a type serves as the
 * factory for that type's holders. Binding is handed back to the row along with the payloads, so
 * rows handle partial updates themselves.
 */
package unnamed;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of rows (dataSet). An expanded ExpandableHeaderItem shows its sub-items
 * under it; hidden rows are left out. Each row makes its own view holder and binds itself.
 */
public class ItemCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the top-level rows; sub-items live inside their headers.
     */
    public List<ListEntry> dataSet;
    public List<ListEntry> pendingItems;
    public RecyclerView target;
    public AdapterLogger logger = new AdapterLogger();
    public OnUpdateListener listPositionListener;
    /**
     * Filled by getItemViewType and read by onCreateViewHolder. RecyclerView asks for a position's
     * type before creating a holder of that type, so the entry is present when it is read.
     */
    public SparseArray<ListEntry> typeSamples = new SparseArray<>();

    public interface OnUpdateListener {
        void onUpdateEmptyView(int size);
    }

    public static class AdapterLogger {
        public void log(String message) {
            Log.d(Logger2.TAG, message);
        }
    }

    public ItemCallback(List items) {
        // A null list becomes an empty one. Otherwise the given list is used directly, so later
        // changes to it appear after a notify.
        this.dataSet = items == null ? new ArrayList<ListEntry>() : (List<ListEntry>) items;
    }

    /**
     * The top-level rows.
     */
    public List getItems() {
        return dataSet;
    }

    public List<ListEntry> getVisibleItems() {
        ArrayList<ListEntry> visible = new ArrayList<>();
        // Example: header A is expanded with children a1 (hidden) and a2, and header B is
        // collapsed. The visible list is then A, a2, B.
        for (ListEntry entry : dataSet) {
            // A hidden header also hides its sub-items, because the loop moves on before looking
            // at them.
            if (isHidden(entry)) {
                continue;
            }
            visible.add(entry);
            if (entry instanceof ExpandableHeaderItem) {
                ExpandableHeaderItem header = (ExpandableHeaderItem) entry;
                if (header.expanded && header.subItems != null) {
                    for (JunkChildItem child : header.subItems) {
                        if (!isHidden(child)) {
                            visible.add(child);
                        }
                    }
                }
            }
        }
        return visible;
    }

    /**
     * Null when the position is outside the list.
     */
    public ListEntry getItemAt(int position) {
        List<ListEntry> visible = getVisibleItems();
        // getItemViewType dereferences this result, so it must only receive positions below
        // getItemCount.
        return position >= 0 && position < visible.size() ? visible.get(position) : null;
    }

    public boolean isHidden(ListEntry entry) {
        return entry instanceof AbstractItem && ((AbstractItem) entry).hidden;
    }

    /**
     * A group row counts as all selected at check state 0, as does a junk row.
     */
    public boolean isAllSelected(ListEntry entry) {
        if (entry instanceof ExpandableHeaderItem) {
            return ((ExpandableHeaderItem) entry).checkedState == 0;
        }
        // Rows of any other type count as not selected.
        return entry instanceof JunkChildItem && ((JunkChildItem) entry).checkState == 0;
    }

    /**
     * position is a visible position, not an index into dataSet.
     */
    public void setExpandedAt(int position, boolean expanded) {
        ListEntry entry = getItemAt(position);
        if (entry instanceof ExpandableHeaderItem) {
            ((ExpandableHeaderItem) entry).setExpanded(expanded);
            // A full notify is needed because expanding changes the visible count and shifts every
            // later position.
            notifyDataSetChanged();
        }
    }

    public void performAction(int start, int count, ItemAction action) {
        // The action reaches each row's bindViewHolder as its payload.
        notifyItemRangeChanged(start, count, action);
    }

    /**
     * Replaces the list reference; the new list's headers and sub-items are read fresh on the next
     * count.
     */
    public void updateDataSet(List<ListEntry> items) {
        this.dataSet = items;
        notifyDataSetChanged();
    }

    public int getMainItemCount() {
        return getItemCount();
    }

    public Object getLayoutInfo() {
        // Wraps the layout manager only when it is a LinearLayoutManager and passes null
        // otherwise; target itself is null until the adapter is attached.
        return new ListLayoutInfo(target != null && target.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) target.getLayoutManager() : null);
    }

    public static void scrollTo(ItemCallback adapter, int position) {
        if (adapter.target != null) {
            adapter.target.smoothScrollToPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counting rebuilds the flattened list each time, so there is no cached copy to
        // invalidate.
        return getVisibleItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        ListEntry entry = getItemAt(position);
        typeSamples.put(entry.getLayoutId(), entry);
        return entry.getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return typeSamples.get(viewType).createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows get the same call for full and partial binds, with an empty payload list in the
        // full case.
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ListEntry entry = getItemAt(position);
        if (entry != null) {
            entry.bindViewHolder(this, holder, position, payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for scrollTo and getLayoutInfo.
        this.target = recyclerView;
    }
}
