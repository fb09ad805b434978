/*
 * RecyclerView adapter for the boost scan list: it copies the given AppProcessInfo items, inflates
 * item_boost_scan rows, and binds each row's icon, name, check mark and formatted memory size.
 * Tapping a visible row flips the item's checked flag and, when a listener is set, updates the
 * BoostScanActivity reached through it: selecting adds the item to selectedApps and its memory to
 * selectedMemory, while deselecting goes through BoostScanActivity.unselectApp. Items marked
 * hidden bind as an empty row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.boost.activity.BoostScanActivity;
import com.lorlebex.antivirus.boost.bean.AppProcessInfo;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存优化进行时的清理列表
 */
public class BoostScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据集合
     */
    public List<AppProcessInfo> items = new ArrayList<>();

    public Context context;
    /**
     * Must be a BoostScanItemListener when set, because the click handler casts it; while null, a
     * tap only toggles the item's flag and check mark.
     */
    public ItemSelectionListener listener;

    public BoostScanAdapter(Context context, List<AppProcessInfo> list) {

        // A null or empty list leaves items empty; elements are copied into the adapter's own
        // list, so later adds or removes on the caller's list do not reach the adapter.
        if (list != null && list.size() != 0)
            items.addAll(list);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the row gets no layout params from the RecyclerView at this
        // point.
        View view = View.inflate(context, R.layout.item_boost_scan, null);

        return new ScanItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        final ScanItemViewHolder vh = (ScanItemViewHolder) holder;
        final AppProcessInfo appInfo = items.get(position);
        // Hidden items keep their slot and position but show none of their views, and no click
        // listener is attached in this branch.
        if (appInfo.hidden) {
            vh.title.setVisibility(View.GONE);
            vh.icon.setVisibility(View.GONE);
            vh.checkBox.setVisibility(View.GONE);
            vh.sizeText.setVisibility(View.GONE);
            vh.title.setVisibility(View.GONE);
        } else {
            vh.title.setVisibility(View.VISIBLE);
            vh.icon.setVisibility(View.VISIBLE);
            vh.checkBox.setVisibility(View.VISIBLE);
            vh.sizeText.setVisibility(View.VISIBLE);
            vh.title.setVisibility(View.VISIBLE);
            Drawable drawable = AppUtils.getAppIcon(appInfo.packageName);
            vh.icon.setImageDrawable(drawable);
            vh.title.setText(appInfo.appName);
            if (appInfo.checked)
                vh.checkBox.setSelected(true);
            else
                vh.checkBox.setSelected(false);
            // memory is divided by 1024 to get KB, then by 1024 again per step while the value is
            // at least 1024; e.g. 2,097,152 gives 2048 KB, then 2.0 with the suffix MB.
            float fNumber = appInfo.memory * 1f / 1024;
            String suf = "KB";
            if (fNumber < 1024) {
                suf = "KB";
            } else {
                fNumber = fNumber / 1024;
                if (fNumber < 1024) {
                    suf = "MB";
                } else {
                    fNumber = fNumber / 1024;
                    if (fNumber < 1024) {
                        suf = "GB";
                    } else {
                        suf = "MB";
                    }
                }
            }

            String num = "0";
            if (fNumber < 0) {
                num = "0";
            } else if (fNumber < 1024)
                num = String.format("%.1f", fNumber);
            else {
                num = "0";
            }
            // A whole value loses its trailing .0, so 2.0 becomes 2 and the label reads 2MB, while
            // 10.5 stays as it is.
            if (num.endsWith("0")) {
                num = num.replace(".0", "");
            }
            vh.sizeText.setText(num + "" + suf);

            // The listener is replaced on every bind and captures that bind's holder and item, so
            // a recycled row acts on the item it currently shows.
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selected holds the state before the tap and decides below whether this tap
                    // selected or deselected the item.
                    boolean selected = appInfo.checked;
                    vh.checkBox.setSelected(!selected);
                    appInfo.checked = !appInfo.checked;
                    if (listener != null) {
                        BoostScanItemListener itemListener = (BoostScanItemListener) listener;
                        if (!selected) {
                            BoostScanActivity activity = itemListener.activity;
                            // The contains check keeps the same item from appearing twice in
                            // selectedApps.
                            if (!activity.selectedApps.contains(appInfo)) {
                                activity.selectedApps.add(appInfo);
                            }
                            activity.selectedMemory += appInfo.memory;
                            // The new running total is passed with the activity's memoryText view
                            // so the shown selected size follows each tap.
                            AppUtils2.setMemoryText(activity.selectedMemory, activity.memoryText);
                        } else {
                            BoostScanActivity.unselectApp(itemListener.activity, appInfo);
                        }
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Declares no methods; it serves only as the type of the listener field.
     */
    public interface ItemSelectionListener {
    }

    public static class ScanItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView checkBox;
        public TextView title;
        public TextView sizeText;
        public LinearLayout container;

        public ScanItemViewHolder(View view) {
            super(view);
            // Each lookup assumes item_boost_scan holds a view with this id of this type; the
            // v_line lookup's result is not kept.
            container = (LinearLayout) view.findViewById(R.id.item_container);
            icon = (ImageView) view.findViewById(R.id.app_icon);
            checkBox = (ImageView) view.findViewById(R.id.iv_check);
            title = (TextView) view.findViewById(R.id.app_title);
            sizeText = (TextView) view.findViewById(R.id.memory_text_view);
            view.findViewById(R.id.v_line);
        }
    }
}
