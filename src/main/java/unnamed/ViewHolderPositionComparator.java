package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class ViewHolderPositionComparator implements Comparator {

    public ViewHolderPositionComparator(ViewHolderListHelper helper) {
    }

    @Override
    public int compare(Object first, Object second) {
        RecyclerView.b0 firstHolder = (RecyclerView.b0) first;
        RecyclerView.b0 secondHolder = (RecyclerView.b0) second;
        // Sorts ascending by d(). Anything other than RecyclerView.b0 throws ClassCastException.
        return firstHolder.d() - secondHolder.d();
    }
}
