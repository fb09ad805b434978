/*
 * Gives every grid cell a 2 dp inset on all four sides, so neighbouring cells end up 4 dp apart.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap around each cell of the picture grid.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) AppUtils2.dpToPx(2);
        outRect.set(space, space, space, space);
    }
}
