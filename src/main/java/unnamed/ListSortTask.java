/*
 * Holds a list of views and, when run, hands it to FragmentTransition.setViewVisibility to hide
 * them.
 */
package unnamed;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransition;
import java.util.ArrayList;

public class ListSortTask implements Runnable {
    public final ArrayList items;

    public ListSortTask(DefaultSpecialEffectsController params, ArrayList items) {
        this.items = items;
    }

    @Override
    public void run() {
        // 4 is View.INVISIBLE, so the views keep their layout space but are not drawn.
        FragmentTransition.setViewVisibility(items, 4);
    }
}
