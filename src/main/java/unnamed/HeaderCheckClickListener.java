/*
 * Flips a group header's checkedState between 0 and 1 and repaints its check icon. When the
 * adapter is a RangeSlider with a listener, it also reports the header's index.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.free.R;

/**
 * Toggles a group's check box: all selected (0) becomes none (1), none or partly becomes all. The
 * list's listener then pushes the state down to the group's rows (the group's index in the list).
 */
public class HeaderCheckClickListener implements View.OnClickListener {
    public final ExpandableHeaderItem header;
    public final ExpandableHeaderItem.ViewHolder holder;
    public final ItemCallback adapter;
    public final int position;

    public HeaderCheckClickListener(ExpandableHeaderItem header, ExpandableHeaderItem.ViewHolder holder, ItemCallback adapter, int position) {
        this.header = header;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any state other than 0, such as a partial one, becomes 0, so a partly selected group
        // becomes all selected on the first tap.
        header.checkedState = header.checkedState == 0 ? 1 : 0;
        holder.checkImage.setImageResource(header.checkedState == 0 ? R.drawable.ic_checked_all : R.drawable.ic_unchecked_all);
        // The index comes from the top-level list, not the visible one, so expanded sub-rows do
        // not shift it.
        if (adapter instanceof RangeSlider && ((RangeSlider) adapter).rangeListener != null) {
            ((RangeSlider) adapter).rangeListener.onIndexChanged(adapter.getItems().indexOf(header));
        }
    }
}
