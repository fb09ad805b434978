/*
 * Mutable pair of a file and its selected flag.
 */
package unnamed;

import java.io.File;

/**
 * A picture or video found in a social app's folders, and whether the user picked it.
 */
public class MediaItem {

    public File file;
    public boolean selected;
}
