/*
 * Binds AppItems to rows of R.layout.item_app_manager and hands clicks to a listener by adapter
 * position. The list is held by reference, so changes made to it show only after setData or a
 * notify call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.free.R;

import java.util.List;

/**
 * Shows installed apps with icon, name, APK size and update date; a row's selected state follows
 * its item. Clicks are passed on by position.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView sizeText;
        public TextView dateText;
        public View selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            sizeText = (TextView) itemView.findViewById(R.id.tv_size);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            selectView = itemView.findViewById(R.id.iv_select);
        }
    }

    public final Context context;
    public List<AppItem> items;
    /**
     * May stay null; clicks are then ignored.
     */
    public OnItemClickListener onItemClickListener;

    public AppListAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Takes the given list without copying it and redraws every row.
     */
    public void setData(List<AppItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AppItem item = items.get(position);
        try {
            // The icon comes from the installed package; if the package has gone, the error is
            // logged and the row keeps whatever icon the recycled view had.
            holder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
        }
        holder.nameText.setText(item.name);
        // Size is formatted by AppUtils2 into a value and a unit that are joined without a space.
        SizeInfo sizeInfo = AppUtils2.formatByteSize(context, item.size);
        holder.sizeText.setText(sizeInfo.value + sizeInfo.unit);
        holder.dateText.setText(item.updateDate);
        holder.selectView.setSelected(item.selected);
        // A new listener is set on each bind, so a recycled row never reports its old item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it stays right after rows move; it is
                    // RecyclerView.NO_POSITION if the row is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
