/*
 * Wraps the path in an entry only if it is a directory at the moment of the call.
 */
package unnamed;

import java.io.File;

/**
 * Opens a folder for listing; null when the path is no folder.
 */
public class FileInfoReader {

    public static FileInfo.FileInfoEntry read(String path) {
        File dir = new File(path);
        return dir.isDirectory() ? new FileInfo.FileInfoEntry(dir) : null;
    }
}
