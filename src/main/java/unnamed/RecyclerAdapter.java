package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the big files list: items fade in and out as they are added and removed.
 */
public class RecyclerAdapter extends DefaultItemAnimator {
}
