package unnamed;

import com.bumptech.glide.load.Key;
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
    File get(Key key);
    /**
     * Stores the entry for key through writer; get later returns its file.
     */
    void put(Key key, Writer2 writer);
}
