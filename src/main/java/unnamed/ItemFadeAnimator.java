package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the music list: removed songs fade out.
 */
public class ItemFadeAnimator extends DefaultItemAnimator {

    public ItemFadeAnimator() {
        setRemoveDuration(300);
    }
}
