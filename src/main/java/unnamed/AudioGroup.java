/*
 * Groups media files by folder path, with equality and hash based on the path alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The media files of one folder. Two groups are equal when their folder paths are equal, so a
 * loader can look up the group of a file's folder with a group that holds only the path.
 */
public class AudioGroup<T> {

    public String path;
    public String date;
    public List<T> files = new ArrayList<>();

    /**
     * Only path is compared: two groups for "/sdcard/Music" are equal even with different files or
     * dates, and a null path equals only another null path.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioGroup)) {
            return false;
        }
        String other = ((AudioGroup) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Matches equals, so groups can be keys in hash sets and maps.
        return path == null ? 0 : path.hashCode();
    }
}
