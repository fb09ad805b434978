/*
 * Wraps one ImageView reference, and the field stays settable after construction.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Holds the arrow icon that RotateHideListener swings and hides.
 */
public class JunkIconHolder {

    public ImageView arrow;

    public JunkIconHolder(ImageView arrow) {
        this.arrow = arrow;
    }
}
