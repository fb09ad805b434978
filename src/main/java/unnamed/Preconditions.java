package unnamed;

import java.io.File;

/**
 * Checks and file helpers.
 */
public class Preconditions {

    /**
     * Deletes the file, or the directory with everything under it. True when it is gone.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
