/*
 * Binds BatteryAppEntries to rows of R.layout.item_battery_app. The list is held by reference, and
 * each row's pick mark toggles its entry through ToggleClickListener.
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
 * Shows the draining apps with icon, name and share of use; the check mark picks an app to be
 * stopped.
 */
public class BatteryAppAdapter extends RecyclerView.Adapter<BatteryAppAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView percentText;
        public View selectView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            percentText = (TextView) itemView.findViewById(R.id.tv_percent);
            selectView = itemView.findViewById(R.id.iv_select);
        }
    }

    public final Context context;
    public final List<BatteryAppEntry> items;

    public BatteryAppAdapter(Context context, List<BatteryAppEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_battery_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BatteryAppEntry item = items.get(position);
        try {
            // If the package is gone, the error is logged and the row keeps any icon left from
            // recycling.
            holder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logException(e);
        }
        holder.nameText.setText(item.appName);
        // percentText is shown as given with "%" added, so it must already be a number in the form
        // the row should show.
        holder.percentText.setText(item.percentText + "%");
        holder.selectView.setSelected(item.selected);
        // A new listener per bind ties the mark to this entry and holder.
        holder.selectView.setOnClickListener(new ToggleClickListener(this, item, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
