package unnamed;

import androidx.fragment.app.FragmentTransition;
import java.util.ArrayList;

public class ListRunnable implements Runnable {
    public final ArrayList list;

    public ListRunnable(ArrayList arrayList) {
        list = arrayList;
    }

    public void run() {
        // Hides the caller's own list of views (4 is View.INVISIBLE).
        FragmentTransition.setViewVisibility(list, 4);
    }
}
