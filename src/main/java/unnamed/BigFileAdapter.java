/*
 * RecyclerView adapter over the static scanned-item list of BigFilesSDKActivity, captured once at
 * construction, so in-place changes to that list are seen but a later reassignment of the static
 * field is not. Each row shows the name, the short-formatted size and a check icon; a tap flips
 * the item's checked flag, redraws the icon and reports to checkListener if one is set.
 */
package unnamed;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.bigfile.activity.BigFilesSDKActivity;
import com.lorlebex.antivirus.free.R;

import java.util.List;

/**
 * Lists the big files found (BigFilesSDKActivity.scannedItems) with name, size and a check mark.
 * Each toggle is reported to checkListener with the item and its position.
 */
public class BigFileAdapter extends RecyclerView.Adapter<BigFileAdapter.ViewHolder> {

    public final BigFilesSDKActivity activity;
    public List<BigFileItem> items;
    /**
     * Optional; while null, toggles are applied but not reported.
     */
    public ResultCallback3 checkListener;

    public BigFileAdapter(BigFilesSDKActivity activity) {
        this.activity = activity;
        this.items = BigFilesSDKActivity.scannedItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_bigfile, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        BigFileItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.sizeView.setText(Formatter.formatShortFileSize(activity, item.size));
        // Checked state is drawn as the icon's selected state, so a rebound row shows the model's
        // current flag.
        holder.checkView.setSelected(item.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is re-read at click time because the bound position can be stale
                // after inserts or removals; NO_POSITION means the holder is being removed, so the
                // tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                BigFileItem clicked = items.get(pos);
                // Changes the model in place without notifyItemChanged; the icon is updated
                // directly instead.
                clicked.checked = !clicked.checked;
                holder.checkView.setSelected(clicked.checked);
                if (checkListener != null) {
                    // Passes the new state, the item and the position read at click time.
                    checkListener.onResult(clicked.checked, clicked, pos);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public ImageView checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            checkView = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
