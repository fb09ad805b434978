package unnamed;

import java.util.ArrayList;

public class ListSortTask implements Runnable {
    public final ArrayList items;

    /**
     * params is ignored; only the list is kept.
     */
    public ListSortTask(ContextHolder params, ArrayList items) {
        this.items = items;
    }

    @Override
    public void run() {
        ListUtils.setViewVisibility(items, 4);
    }
}
