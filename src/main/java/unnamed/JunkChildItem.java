/*
 * Represents one row in a junk-cleaning list, with a display name, a byte size, a check state and,
 * for some types, a list of CacheItem children. createViewHolder wraps the layout from getLayoutId
 * in a JunkChildViewHolder, and bindViewHolder fills that holder and attaches click listeners.
 * Each listener receives this item together with the holder, callback or position it needs. For
 * type 1, binding draws one sub-row per child and brings selectedChildren into line with each
 * child's checked flag; every other type clears the set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JunkChildItem extends AbstractItem implements Comparable, ViewHolderFactory, LayoutProvider {


    /**
     * Chooses the row icon in bindViewHolder, and only type 1 draws the child rows.
     */
    public int type = 9;
    public String pkgName;
    public String name;
    public ViewHolderAdapter callback;
    public long size;
    public boolean expanded;
    /**
     * Icon mapping: 0 means all checked, 2 partly checked, 1 unchecked; any other value leaves
     * whatever icon the recycled holder already showed.
     */
    public int checkState;
    public boolean selected;
    public ArrayList<CacheItem> children = new ArrayList<CacheItem>();
    public Set<CacheItem> selectedChildren = new HashSet<CacheItem>();
    public String description;
    public boolean showBadge;

    public JunkChildItem(int type) {
        new ArrayList<>();
        this.type = type;
    }

    /**
     * Sets the key from type and package, so type 1 with package "com.example" gives
     * "type_1_pkg_com.example".
     */
    public JunkChildItem(int type, String pkg) {
        new ArrayList<>();
        this.type = type;
        pkgName = pkg;
        key = "type_" + type + "_pkg_" + pkgName;
    }

    @Override
    public void bindViewHolder(ItemCallback itemCallback, RecyclerView.ViewHolder viewHolder, int position, List list) {
        final JunkChildViewHolder holder = (JunkChildViewHolder) viewHolder;
        // Unwraps ContextWrapper layers until an Activity is found; if none is found, activity
        // stays null and is still passed to the formatter, inflater and drawable lookups below.
        Activity activity = null;
        Context context = holder.packageNameText.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        holder.packageNameText.setText(name);
        holder.sizeText.setText(Formatter.formatShortFileSize(activity, size));
        switch (checkState) {
            case 0:
                holder.checkIcon.setImageResource(R.drawable.ic_checked_all);
                break;
            case 2:
                holder.checkIcon.setImageResource(R.drawable.ic_checked_part);
                break;
            case 1:
                holder.checkIcon.setImageResource(R.drawable.ic_unchecked_all);
                break;
        }
        // Records the bound position on the holder so the listeners can read it later.
        holder.childIndex = position;


        // Types 0, 1 and 3 show the installed app's icon for pkgName; the other types use fixed
        // drawables.
        if (type == 0 || type == 3 || type == 1) {
            Drawable appIcon = AppUtils.getAppIcon(pkgName);
            holder.childIcon.setImageDrawable(appIcon);
        } else if (type == 5 || type == 4) {
            holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.junk_log_child_ic));
        } else if (type == 6) {
            holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.junk_ad_junk));
        } else if (type == 2) {//residual group item
            holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.junk_residual));
        } else {
            holder.childIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.junk_log_child_ic));
        }

        if (showBadge) {
            holder.shadowView.setVisibility(View.VISIBLE);
        } else {
            holder.shadowView.setVisibility(View.GONE);
        }
        // New listeners are made on every bind so they capture this bind's item, holder and
        // position rather than those from a recycled use.
        holder.checkLayout.setOnClickListener(new SelectAllClickListener(this, holder, itemCallback, position));
        holder.itemContainer.setOnClickListener(new ItemClickListener(this, holder));
        if (type == 1) {

            // Clears sub-rows left in a recycled holder; without this, rows from earlier binds
            // would pile up.
            holder.childLayout.removeAllViews();

            for (int i = 0; i < children.size(); i++) {
                CacheItem child = children.get(i);
                View v = LayoutInflater.from(activity).inflate(R.layout.item_junkinfo_child, null);
                TextView tvName = (TextView) v.findViewById(R.id.tv_child);
                TextView tvSize = (TextView) v.findViewById(R.id.tv_child_size);
                LinearLayout llChildAll = (LinearLayout) v.findViewById(R.id.ll_child_all);
                ImageView ivCheck = (ImageView) v.findViewById(R.id.iv_check);
                LinearLayout llClick = (LinearLayout) v.findViewById(R.id.ll_click);
                String personItemInfoName = child.getName();
                tvName.setText(personItemInfoName);
                String size = Formatter.formatShortFileSize(activity, child.getSize());
                tvSize.setText(size);

                ivCheck.setSelected(child.checked);
                // Rebuilds selectedChildren from each child's checked flag on every bind, so the
                // set follows the children's flags, not the other way round.
                if (child.checked) {
                    selectedChildren.add(child);
                } else {
                    selectedChildren.remove(child);
                }

                llChildAll.setOnClickListener(new ChildClickListener(this, activity, child, size));

                llClick.setOnClickListener(new JunkCheckListener(this, ivCheck, child, activity, holder, itemCallback, position));
                holder.childLayout.addView(v);

            }
        } else {
            // Non-type-1 rows have no sub-rows, so both the selection set and any recycled child
            // views are cleared.
            selectedChildren.clear();
            holder.childLayout.removeAllViews();
        }
    }

    /**
     * Call after name is set; otherwise the key ends with "_name_null".
     */
    public void buildKey() {
        key = "type_" + type + "_pkg_" + pkgName + "_name_" + name;
    }

    @Override
    public int compareTo(Object another) {
        JunkChildItem anotherItem = (JunkChildItem) another;
        String systemCache = MyApplication.appContext.getString(R.string.system_cache);
        // An item whose name equals the system_cache string always compares greater; otherwise
        // sizes decide, so sizes 10 and 20 give -1 and the system-cache item sorts last.
        return (name != null && name.equals(systemCache)) ? 1 : (anotherItem.name != null && anotherItem.name.equals(systemCache)) ||
                (size < anotherItem.size) ? -1 : (size > anotherItem.size) ? 1 : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("SubItem[")
                .append(super.toString())
                .append("]")
                .toString();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, ItemCallback itemCallback) {
        return new JunkChildViewHolder(itemView, itemCallback);
    }

    @Override
    public int getLayoutId() {
        // This layout is inflated for the view passed to createViewHolder.
        return R.layout.item_junk_scan_child_revolution;
    }

}
