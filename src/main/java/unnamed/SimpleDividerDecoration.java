/*
 * RecyclerView decoration that draws a solid-color divider after each child: below it in vertical
 * orientation, and to its right otherwise. getItemOffsets reserves dividerSize pixels on that side
 * of every item, and onDraw paints the ColorDrawable into exactly that gap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    public int orientation;
    public Drawable divider;
    public int dividerSize;
    public int color;

    /**
     * dividerColor and dividerSize are resource ids, resolved once here to a color and a pixel
     * size. Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
     */
    public SimpleDividerDecoration(Resources resources, int dividerColor, int dividerSize, int orientation) {
        this.orientation = orientation;

        this.dividerSize = resources.getDimensionPixelSize(dividerSize);
        this.color = resources.getColor(dividerColor);
        divider = new ColorDrawable(color);
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        int childCount;
        View child;
        int left, right, top, bottom;
        RecyclerView.LayoutParams params;
        if (orientation == LinearLayoutManager.VERTICAL) {

            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the child's bottom margin and spans the parent's width
                // minus padding. For example, child bottom 200, margin 8 and size 2 give top 208
                // and bottom 210.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        } else {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same layout turned sideways: the divider begins after the right margin and spans
                // the parent's height minus padding.
                left = child.getRight() + params.rightMargin;
                right = left + dividerSize;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Adds nothing over the default, since dividers are painted beneath the items in onDraw.
        super.onDrawOver(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the offset, including the last, which matches onDraw drawing a
            // divider after every child.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
