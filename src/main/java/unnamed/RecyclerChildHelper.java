package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives {@link ChildHelper} access to the children of a RecyclerView.
 */
public class RecyclerChildHelper implements ChildHelper.Callback {

    public final RecyclerView recyclerView;

    public RecyclerChildHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the number of children of the RecyclerView.
     */
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    /**
     * Removes the child at the given index, dispatching its detach first.
     *
     * @param index      The index of the child to remove
     */
    public void removeViewAt(int index) {
        // Detach is dispatched and animation cleared while the view is still a child; a null child
        // still reaches removeViewAt.
        final View view = recyclerView.getChildAt(index);
        if (view != null) {
            recyclerView.dispatchChildDetached(view);
            view.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Restores the accessibility importance the view had before it was hidden.
     */
    public void onLeftHiddenState(View v) {
        RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(v);
        if (holder != null) {
            recyclerView.setChildImportantForAccessibilityInternal(holder, holder.mWasImportantForAccessibilityBeforeHidden);
            // Reset to 0 after restoring so the saved value is not applied again later.
            holder.mWasImportantForAccessibilityBeforeHidden = 0;
        }
    }

    /**
     * Returns the child at the specified index.
     *
     * @param index The index of the child which will be returned.
     * @return The child at the specified index.
     * @see #getChildCount()
     */
    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    public RecyclerView.ViewHolder getChildViewHolder(View view) {
        return RecyclerView.getChildViewHolderInt(view);
    }

    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams) {
        final RecyclerView.ViewHolder vh = RecyclerView.getChildViewHolderInt(child);
        if (vh != null) {
            // Only temporarily detached or ignored holders may be re-attached; any other holder
            // throws before anything changes.
            if (!vh.isTmpDetached() && !vh.shouldIgnore()) {
                throw new IllegalArgumentException(StringUtils.buildMessage(recyclerView,
                        new StringBuilder().append("Called attach on a child which is not detached: ").append(vh)));
            }
            // clear the temporarily-detached flag
            vh.mFlags &= ~0x100;
        }
        View v = child;
        RecyclerView.a(recyclerView, v, index, layoutParams);
    }

    /**
     * Remembers the view's accessibility importance and hides it from accessibility.
     */
    public void onEnteredHiddenState(View view) {
        RecyclerView.ViewHolder viewHolder = RecyclerView.getChildViewHolderInt(view);
        if (viewHolder != null) {
            RecyclerView parent = recyclerView;
            int pendingState = viewHolder.mPendingAccessibilityState;
            // A pending state (anything but -1) is what the view was about to get, so it is saved
            // in place of the current importance.
            if (pendingState != -1) {
                viewHolder.mWasImportantForAccessibilityBeforeHidden = pendingState;
            } else {
                viewHolder.mWasImportantForAccessibilityBeforeHidden = ViewCompat.getImportantForAccessibility(viewHolder.itemView);
            }
            // 4: hide the view and its descendants from accessibility
            parent.setChildImportantForAccessibilityInternal(viewHolder, 4);
        }
    }
}
