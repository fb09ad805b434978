package unnamed;

import java.util.ArrayList;

public class ListRunnable implements Runnable {
    public final ArrayList list;

    public ListRunnable(ArrayList arrayList) {
        list = arrayList;
    }

    public void run() {
        // The caller's own list is passed to truncate, with a limit of 4.
        ListUtils.truncate(list, 4);
    }
}
