/*
 * Header row of an expandable junk-scan list. It holds a title, a total size, a check state and
 * its JunkChildItem children, and binds them into item_junk_scan_revolution through its nested
 * ViewHolder. bindViewHolder picks one of three displays: the inner views hidden for level 100000,
 * the whole row hidden when selectedCount is non-zero and there are no children, and otherwise the
 * full row. The full row shows the name, the formatted size, the check icon and a rotating arrow.
 * Click listeners for the check area and the row are rebuilt on each full bind from this item, the
 * holder, the adapter and the position.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.antivirus.base.MyApplication;
import com.lorlebex.antivirus.free.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandableHeaderItem extends BaseJunkItem implements Cloneable, ExpandableItem, HeaderItem {
    public String title;
    public long size;
    public int checkedState;
    public int selectedCount = 0;
    public ArrayList<JunkChildItem> subItems;
    public boolean expanded = false;
    /**
     * Holds the expanded state the arrow last animated to, so a rebind with no change does not
     * replay the rotation.
     */
    public boolean lastExpanded;
    /**
     * The constructor overwrites this default with its argument. The level is copied into the
     * holder on each full bind and compared with 100000.
     */
    public int level = 9;


    public int getExpansionLevel() {
        return 0;
    }

    @Override
    public void bindViewHolder(ItemCallback adapter, RecyclerView.ViewHolder holder, int i, List list) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Level 100000 hides the name, size, check icon, divider and arrow, then returns before
        // any listener is set, leaving the outer layout's visibility as it was.
        if (this.level == 100000) {
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.sizeView.setVisibility(View.GONE);
            viewHolder.checkImage.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.arrowImage.setVisibility(View.GONE);
            return;
        }

        // subItems must be non-null whenever selectedCount is non-zero, or size() throws
        // NullPointerException.
        if (this.selectedCount != 0 && this.subItems.size() == 0) {
            viewHolder.outerLayout.setVisibility(View.GONE);
            return;
        }

        viewHolder.outerLayout.setVisibility(View.VISIBLE);
        viewHolder.arrowImage.setVisibility(View.VISIBLE);

        // rotate the arrow only when the expanded state changed since the last bind
        if (this.expanded != this.lastExpanded) {
            this.lastExpanded = this.expanded;
            if (this.expanded) {
                // Expanding rotates the arrow from -180 to 0 degrees over 200 ms, and collapsing
                // goes from 0 to -180. The "Rotation" property resolves to the view's setRotation.
                ObjectAnimator rotate = ObjectAnimator.ofFloat(viewHolder.arrowImage, "Rotation", new float[]{-180.0f, 0.0f});
                rotate.setDuration(200);
                rotate.start();
            } else {
                ObjectAnimator rotate2 = ObjectAnimator.ofFloat(viewHolder.arrowImage, "Rotation", new float[]{0.0f, -180.0f});
                rotate2.setDuration(200);
                rotate2.start();
            }
        }

        // Both dimensions are wrap content (-2). The 16 dp start margin is converted to pixels and
        // truncated to an int.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins((int) AppUtils2.dpToPx(16.0f), 0, 0, 0);

        viewHolder.nameView.setVisibility(View.VISIBLE);
        viewHolder.nameView.setText(this.title);
        viewHolder.nameView.setLayoutParams(params);
        viewHolder.sizeView.setVisibility(View.VISIBLE);
        viewHolder.divider.setVisibility(View.VISIBLE);
        SizeInfo sizeInfo = AppUtils2.formatByteSize(MyApplication.instance, this.size);
        // Shown as number, space, unit, built from the SizeInfo that formatByteSize returns.
        viewHolder.sizeView.setText(sizeInfo.size + " " + sizeInfo.unit);
        viewHolder.level = this.level;

        viewHolder.checkImage.setVisibility(View.VISIBLE);
        // Icon choice: selectedCount 0 gives unchecked. Otherwise checkedState 0 gives fully
        // checked, 1 unchecked, and 2 partly checked, while any other value leaves the previous
        // icon. Example: selectedCount 3 and checkedState 2 show ic_checked_part.
        if (this.selectedCount == 0) {
            viewHolder.checkImage.setImageResource(R.drawable.ic_unchecked_all);
        } else {
            if (this.checkedState != 0) {
                if (this.checkedState == 1) {
                    viewHolder.checkImage.setImageResource(R.drawable.ic_unchecked_all);
                } else if (this.checkedState == 2) {
                    viewHolder.checkImage.setImageResource(R.drawable.ic_checked_part);
                }
            } else {
                viewHolder.checkImage.setImageResource(R.drawable.ic_checked_all);
            }
        }
        viewHolder.checkLayout.setOnClickListener(new HeaderCheckClickListener(this, viewHolder, adapter, i));
        viewHolder.outerLayout.setOnClickListener(new HeaderClickListener(this, viewHolder));
    }

    @Override
    public String toString() {
        return "ExpandableHeaderItem[" +
                super.toString() +
                "//SubItems" +
                this.subItems +
                "]";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_junk_scan_revolution;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemCallback adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public ExpandableHeaderItem clone() {

        try {
            // Object.clone is shallow, so the clone shares the same subItems list with this item.
            return (ExpandableHeaderItem) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Finds the row's views once, in its constructor. expand, collapse and toggleExpanded only
     * pass the call to ExpandableViewHolder.
     */
    public static class ViewHolder extends ExpandableViewHolder {
        public int level;
        public LinearLayout outerLayout;
        public TextView nameView;
        public TextView sizeView;
        public ImageView checkImage;
        public ImageView arrowImage;
        public LinearLayout checkLayout;
        public View divider;

        @Override
        public void expand(int i) {
            super.expand(i);
        }

        @Override
        public void collapse(int i) {
            super.collapse(i);
        }

        @Override
        public void toggleExpanded() {
            super.toggleExpanded();
        }

        public ViewHolder(View view, ItemCallback adapter) {
            super(view, adapter, true);
            this.outerLayout = (LinearLayout) view.findViewById(R.id.ll_outer);
            this.nameView = (TextView) view.findViewById(R.id.package_name);
            this.sizeView = (TextView) view.findViewById(R.id.package_size);
            this.checkImage = (ImageView) view.findViewById(R.id.iv_check);
            this.arrowImage = (ImageView) view.findViewById(R.id.iv_arrow);
            this.checkLayout = (LinearLayout) view.findViewById(R.id.ll_check);
            this.divider = view.findViewById(R.id.v_line);
        }
    }

    /**
     * Only stores the flag. The arrow animates on the next bind, when the flag differs from
     * lastExpanded.
     */
    public void setExpanded(boolean z) {
        String str = "" + z;
        this.expanded = z;
    }

    /**
     * Example: i = 3 gives id "header_3", label "Expand H:3" and level 3. The item is neither
     * draggable nor selectable, starts collapsed and is not collapsible. lastExpanded stays false,
     * so the first bind does not rotate the arrow.
     */
    public ExpandableHeaderItem(int i) {
        super();
        this.selectedCount = 0;
        String str = "" + i;
        this.id = "header_" + i;
        this.label = "Expand H:" + i;
        this.level = i;
        this.draggable = false;
        this.selectable = false;
        setExpanded(false);
        this.collapsible = false;
    }
}
