/*
 * Applies one pick state to every group of SimilarSDKActivity, then recomputes its totals.
 */
package unnamed;

import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;

/**
 * The select switch of SimilarSDKActivity: enable picks every picture but the one kept in each
 * group, disable picks none.
 */
public class SimilarPrefs {

    public static void enable() {
        select(true);
    }

    public static void disable() {
        select(false);
    }

    public static void select(boolean pick) {
        for (PicSimilarInfo group : SimilarSDKActivity.similarGroups) {
            for (ImageFile2 image : group.list) {
                // Pictures marked keep are never picked; a group counts as selected only when it
                // holds two or more pictures.
                image.checked = pick && !image.keep;
            }
            group.selected = pick && group.list.size() > 1;
        }
        SimilarDataHelper.refresh();
    }
}
