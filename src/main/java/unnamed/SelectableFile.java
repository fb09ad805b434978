/*
 * Row model for a sectioned picture grid: the int type picks how a row is drawn, groupId ties one
 * folder's header, pictures and footer together, and selected is the row's mutable check state.
 */
package unnamed;

import com.lorlebex.antivirus.storage.filter.entity.ImageFile;

/**
 * One row of the picture grid: a folder's header (TYPE_HEADER), a picture (TYPE_PICTURE) or the
 * folder's closing row (TYPE_FOOTER); groupId is the folder's index.
 */
public class SelectableFile {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_FOOTER = 2;

    public int type;
    public int groupId;
    public String title;
    public ImageFile file;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean selected;

    public SelectableFile(int type, int groupId, String title, ImageFile file) {
        this.type = type;
        this.groupId = groupId;
        this.title = title;
        this.file = file;
    }
}
