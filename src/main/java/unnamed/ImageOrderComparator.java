/*
 * Sorts by size descending, then by time descending; two equal-sized files taken at 100 and 200
 * order as 200 first.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders a group's pictures so the one to keep comes first: the largest file, then the newest.
 */
public final class ImageOrderComparator implements Comparator<ImageFile2> {

    public ImageOrderComparator(PhotoSimilarityTask task) {
    }

    @Override
    public int compare(ImageFile2 a, ImageFile2 b) {
        if (a.size != b.size) {
            return a.size > b.size ? -1 : 1;
        }
        return Long.compare(b.time, a.time);
    }
}
