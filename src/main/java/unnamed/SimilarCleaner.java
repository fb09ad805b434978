/*
 * Walks SimilarSDKActivity.similarGroups with iterators so pictures and groups can be removed
 * mid-loop, then recomputes the totals through SimilarDataHelper.
 */
package unnamed;

import com.lorlebex.antivirus.similar.activity.SimilarSDKActivity;

import java.util.Iterator;

/**
 * Deletes the picked pictures of SimilarSDKActivity's groups. A group left with fewer than two
 * pictures is no longer similar and leaves the list.
 */
public class SimilarCleaner {

    public static void clean() {
        Iterator<PicSimilarInfo> groups = SimilarSDKActivity.similarGroups.iterator();
        while (groups.hasNext()) {
            PicSimilarInfo group = groups.next();
            Iterator<ImageFile2> images = group.list.iterator();
            while (images.hasNext()) {
                ImageFile2 image = images.next();
                if (image.checked) {
                    CommonUtils.deleteImageByPath(image.path);
                    // Each deleted picture leaves totalFileSize and totalFileCount.
                    SimilarSDKActivity.totalFileSize -= image.size;
                    SimilarSDKActivity.totalFileCount--;
                    images.remove();
                }
            }
            group.selected = false;
            if (group.list.size() < 2) {
                // Pictures left in a dropped group also leave the totals, though their files stay
                // on disk; e.g. a group of three with two picked ends with one picture and takes
                // all three out of the count.
                for (ImageFile2 image : group.list) {
                    SimilarSDKActivity.totalFileSize -= image.size;
                    SimilarSDKActivity.totalFileCount--;
                }
                groups.remove();
            }
        }
        SimilarDataHelper.refresh();
    }
}
