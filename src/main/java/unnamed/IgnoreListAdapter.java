/*
 * A RecyclerView adapter that lists ignored apps, each row showing an icon, a name and a remove
 * button. Rows are inflated from ignore_list_add_item and bound by position from the items list.
 * Each remove button gets a RemoveItemClickListener that carries this adapter, the bound position
 * and the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;
import com.lorlebex.antivirus.junk.view.CustomFontTextView;

import java.util.List;

public class IgnoreListAdapter extends RecyclerView.Adapter<IgnoreListAdapter.ItemViewHolder> {

    public Context context;
    public List<IgnoreItem> items;
    public WhiteListStore imageLoader;

    public IgnoreListAdapter(Context context, List<IgnoreItem> items) {
        this.context = context;
        this.items = items;
        imageLoader = WhiteListStore.getInstance();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        IgnoreItem item = items.get(position);
        String pkg = item.packageName + ";;;" + item.appName;

        // Load app icon
        Drawable icon = CommonUtils.getAppIcon(item.packageName);
        holder.appIcon.setImageDrawable(icon);
        holder.appName.setText(item.appName);

        // Remove button
        holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position, item));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the row root's layout params from XML are not resolved
        // against the RecyclerView.
        return new ItemViewHolder(View.inflate(context, R.layout.ignore_list_add_item, null));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView appIcon;
        public TextView appName;
        public CustomFontTextView deleteButton;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // The row layout must contain app_icon, app_name and img_delete, with img_delete a
            // CustomFontTextView, or these casts fail.
            appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            deleteButton = (CustomFontTextView) itemView.findViewById(R.id.img_delete);
        }
    }
}
