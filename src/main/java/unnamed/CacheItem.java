/*
 * Mutable row of name, path, size and check state, with getters for name and size only.
 */
package unnamed;

/**
 * One cache path under a junk row; checked means it will be cleaned.
 */
public class CacheItem {

    public String name;
    public String path;
    public long size;
    public boolean checked;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
