/*
 * RecyclerView adapter over a list of DeviceInfoItem that is held by reference, not copied. The
 * constructor makes the adapter each item's valueChangedListener. When an item later reports a
 * change through onItemChanged, the adapter finds its position with indexOf and asks RecyclerView
 * to rebind just that row, which runs onBindViewHolder again on the item's current fields. The
 * list must keep the same items and order the adapter was built with, or positions and counts
 * drift.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;

import java.util.List;

/**
 * Shows a section's items, one row each, and redraws a row when its item's value changes.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder>
        implements DeviceInfoItem.OnValueChangedListener {

    /**
     * Caches the four views of one item_device_info row so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView valueText;
        public TextView descText;
        public ProgressBar percentBar;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            valueText = (TextView) itemView.findViewById(R.id.tv_value);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            percentBar = (ProgressBar) itemView.findViewById(R.id.pb_percent);
        }
    }

    public final Context context;
    public final List<DeviceInfoItem> items;

    /**
     * Registers itself as every item's listener, so a later value change reaches this adapter.
     */
    public SectionAdapter(Context context, List<DeviceInfoItem> items) {
        this.context = context;
        this.items = items;
        for (DeviceInfoItem item : items) {
            // Overwrites any listener the item already had, so only the most recently built
            // adapter hears its changes.
            item.valueChangedListener = this;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_info, parent, false));
    }

    /**
     * The gauge and the description line appear only for items that carry a percent or a
     * description.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceInfoItem item = items.get(position);
        holder.nameText.setText(item.name);
        holder.valueText.setText(item.value);
        // A negative percent means no gauge, while 0 still shows an empty bar; both branches set
        // visibility because a reused row may carry the previous item's state.
        if (item.percent >= 0) {
            holder.percentBar.setVisibility(View.VISIBLE);
            holder.percentBar.setProgress(item.percent);
        } else {
            holder.percentBar.setVisibility(View.GONE);
        }
        if (item.descName != null) {
            holder.descText.setVisibility(View.VISIBLE);
            // Name and value are joined by one space, e.g. "Total" and "4 GB" give "Total 4 GB".
            holder.descText.setText(item.descName + " " + item.descValue);
        } else {
            holder.descText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemChanged(DeviceInfoItem item) {
        // indexOf compares with the item's equals and gives -1 when the item is not in the list,
        // in which case nothing is redrawn.
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }
}
