/*
 * Base holder that keeps its ItemCallback adapter and a stickyHeader flag. Its hooks for entry
 * animators and swipe offset do nothing here and can be overridden.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * View holder of an ItemCallback list; knows its adapter.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    public ItemCallback adapter;
    public boolean stickyHeader;

    public ViewHolderBase(View view, ItemCallback adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
        this.stickyHeader = stickyHeader;
    }

    /**
     * Animators that bring the row in; none by default.
     */
    public void addEntryAnimators(List<Animator> animators, int position, boolean show) {
    }

    /**
     * The base never reports a swipe offset.
     */
    public float getSwipeOffset() {
        return 0;
    }
}
