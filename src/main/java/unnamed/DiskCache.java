package unnamed;

import java.io.File;

/**
 * Interface for internal disk cache implementations.
 */
public interface DiskCache {

    interface Writer2 {
    }

    interface Factory {
    }


    /**
     * Returns the File for the given key.
     *
     * @param key The key to retrieve the file.
     */
    File get(CacheKey key);
    /**
     * Stores the entry for key through writer; get later returns its file.
     */
    void put(CacheKey key, Writer2 writer);
}
