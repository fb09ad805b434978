/*
 * DefaultItemAnimator with a 300 ms remove animation; the add, move and change timings keep their
 * defaults.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator of the music list: removed songs fade out.
 */
public class ItemFadeAnimator extends DefaultItemAnimator {

    /**
     * Holders whose add animation is under way; their listeners take them out.
     */
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    public ItemFadeAnimator() {
        setRemoveDuration(300);
    }
}
