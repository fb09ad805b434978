/*
 * Sets only the bottom offset, so items get no side or top gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels below every list item.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public ItemSpaceDecoration() {
        // The no-argument form adds no space.
        this(0);
    }

    public ItemSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every item, the last one included: a space of 16 leaves 16 px under the final
        // row too.
        outRect.bottom = space;
    }
}
