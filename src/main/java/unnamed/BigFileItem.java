/*
 * Copies the source's path, name, size and type at construction, so later changes to the source
 * are not reflected; checked starts false.
 */
package unnamed;

/**
 * A row of the big files list: the file found plus whether the user picked it.
 */
public class BigFileItem {

    public BigFileItemSource file;
    public String path;
    public String name;
    public long size;
    public int type;
    public boolean checked;

    public BigFileItem(BigFileItemSource file) {
        this.file = file;
        this.path = file.path;
        this.name = file.name;
        this.size = file.size;
        this.type = file.type;
    }
}
