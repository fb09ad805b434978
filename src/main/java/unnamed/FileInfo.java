/*
 * Two nested holders: FileInfoEntry wraps a folder and lists it on demand, and FileListing gives
 * counted, indexed access to the name array.
 */
package unnamed;

import java.io.File;

/**
 * A folder opened by FileInfoReader and the names it lists.
 */
public class FileInfo {

    public static class FileInfoEntry {
        public final File dir;
        public FileListing listing;

        public FileInfoEntry(File dir) {
            this.dir = dir;
        }

        /**
         * Null when the folder can't be listed.
         */
        public FileListing getListing() {
            // Lists the folder anew on every call and replaces the stored listing; File.list
            // returns null for an unreadable folder or an I/O error.
            String[] names = dir.list();
            listing = names == null ? null : new FileListing(names);
            return listing;
        }

        public void close() {
            // Closing only drops the stored listing; there is nothing else to release.
            listing = null;
        }
    }

    public static class FileListing {
        public final String[] names;

        public FileListing(String[] names) {
            this.names = names;
        }

        public int getCount() {
            return names.length;
        }

        public String getName(int index) {
            return names[index];
        }
    }
}
