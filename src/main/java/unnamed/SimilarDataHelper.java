/*
 * Derives totalSize, selectedSize and groupCount from similarGroups alone, so calling refresh
 * after any change to picks or groups brings them back in step.
 */
package unnamed;

import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;

/**
 * Recomputes the totals of SimilarSDKActivity from its groups.
 */
public class SimilarDataHelper {

    /**
     * totalSize: bytes of every grouped picture; selectedSize: bytes of the picked ones;
     * groupCount: the groups.
     */
    public static void refresh() {
        long total = 0;
        long selected = 0;
        for (PicSimilarInfo group : SimilarSDKActivity.similarGroups) {
            for (ImageFile2 image : group.list) {
                total += image.size;
                if (image.checked) {
                    selected += image.size;
                }
            }
        }
        // Written after the loop, so the fields never hold partial sums; e.g. one group of 4 and 6
        // bytes with the 6 picked gives totalSize 10 and selectedSize 6.
        SimilarSDKActivity.totalSize = total;
        SimilarSDKActivity.selectedSize = selected;
        SimilarSDKActivity.groupCount = SimilarSDKActivity.similarGroups.size();
    }
}
