/*
 * Toggles "select all" for one junk group when its check icon is clicked. It moves checkState to
 * the next value and sets the icon to match. For type 1 groups it then copies the choice into the
 * child items. A RangeSlider host is told about the change at the end.
 */
package unnamed;

import android.view.View;

import com.lorlebex.antivirus.free.R;

import java.util.Iterator;

public class SelectAllClickListener implements View.OnClickListener {
    public final JunkChildItem selection;
    public final JunkChildViewHolder holder;
    public final ItemCallback host;
    public final int groupPosition;

    public SelectAllClickListener(JunkChildItem junkGroupItem, JunkChildViewHolder junkGroupHolder, ItemCallback junkHost, int i) {
        this.selection = junkGroupItem;
        this.holder = junkGroupHolder;
        this.host = junkHost;
        this.groupPosition = i;
    }

    @Override
    public void onClick(View view) {
        // Transitions are 0 to 1, 1 to 0 and 2 to 0, so a state of 2 is never kept after a click.
        if (this.selection.checkState == 0) {
            this.selection.checkState = 1;
            holder.checkIcon.setImageResource(R.drawable.ic_unchecked_all);
        } else if (this.selection.checkState == 2) {
            this.selection.checkState = 0;
            holder.checkIcon.setImageResource(R.drawable.ic_checked_all);
        } else if (this.selection.checkState == 1) {
            this.selection.checkState = 0;
            holder.checkIcon.setImageResource(R.drawable.ic_checked_all);
        }
        // Only groups of type 1 update their children, and other types change only the state and
        // the icon.
        if (this.selection.type == 1) {
            if (this.selection.checkState == 0) {
                // A state of 0 means every child is selected: all children are added to
                // selectedChildren and each is marked checked.
                this.selection.selectedChildren.addAll(this.selection.children);
                Iterator<CacheItem> iterator = this.selection.children.iterator();
                while (iterator.hasNext()) {
                    iterator.next().checked = true;
                }
            } else {
                // Any other state clears the selection and unchecks every child.
                this.selection.selectedChildren.clear();
                Iterator<CacheItem> iterator = this.selection.children.iterator();
                while (iterator.hasNext()) {
                    iterator.next().checked = false;
                }
            }
        }
        // Only a RangeSlider is told about the change, with the group type and position.
        if (this.host instanceof RangeSlider) {
            ((RangeSlider) this.host).rangeListener.onRangeChanged(this.selection.type, this.groupPosition);
        }
    }
}
