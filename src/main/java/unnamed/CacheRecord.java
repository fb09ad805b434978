/*
 * Public mutable holder set through its constructor; toString prints name, path and size in
 * brackets.
 */
package unnamed;

/**
 * A folder the scan proposes to delete whole: name, path and size in bytes.
 */
public class CacheRecord {

    public String name;
    public String path;
    public long size;

    public CacheRecord(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    @Override
    public String toString() {
        return "CacheRecord[" + name + ", " + path + ", " + size + "]";
    }
}
