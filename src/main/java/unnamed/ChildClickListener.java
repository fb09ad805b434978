/*
 * Click handler that shows a short toast with the child's path and the size text it was given.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows where a cache path is and how big it is.
 */
public class ChildClickListener implements View.OnClickListener {
    public final JunkChildItem item;
    public final Activity activity;
    public final CacheItem child;
    public final String size;

    public ChildClickListener(JunkChildItem item, Activity activity, CacheItem child, String size) {
        this.item = item;
        this.activity = activity;
        this.child = child;
        this.size = size;
    }

    @Override
    public void onClick(View v) {
        // The size arrives already formatted, so no formatting happens here.
        Toast.makeText(activity, child.path + " (" + size + ")", Toast.LENGTH_SHORT).show();
    }
}
