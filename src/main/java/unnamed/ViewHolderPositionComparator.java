/*
 * Compares RecyclerView view holders by layout position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class ViewHolderPositionComparator implements Comparator {

    /**
     * The helper argument is not kept, so the comparator holds no state.
     */
    public ViewHolderPositionComparator(ViewHolderListHelper helper) {
    }

    /**
     * Subtracting positions cannot overflow because RecyclerView positions are non-negative or
     * NO_POSITION (-1).
     */
    @Override
    public int compare(Object first, Object second) {
        RecyclerView.ViewHolder firstHolder = (RecyclerView.ViewHolder) first;
        RecyclerView.ViewHolder secondHolder = (RecyclerView.ViewHolder) second;
        // Sorts ascending by layout position. Anything other than a ViewHolder throws ClassCastException.
        return firstHolder.getLayoutPosition() - secondHolder.getLayoutPosition();
    }
}
