/*
 * Plain mutable record of one found file, with its display name, full path and size, all set by
 * the constructor.
 */
package unnamed;

/**
 * A temporary file (.tmp, .temp) found on storage.
 */
public class TempJunk {

    public String name;
    public String path;
    public long size;

    public TempJunk(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
