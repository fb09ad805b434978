/*
 * Snapshots a File's absolute path, name, length and modification time at construction and
 * classifies it by name through FileScanTask.typeOf.
 */
package unnamed;

import java.io.File;

/**
 * A large file found by the big file scan.
 */
public class BigFileItemSource {

    public String path;
    public String name;
    public long size;
    public long lastModified;
    public int type;

    public BigFileItemSource(File file) {
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        // File.length returns 0 for a missing file, so a vanished file is recorded with size 0.
        this.size = file.length();
        this.lastModified = file.lastModified();
        this.type = FileScanTask.typeOf(name);
    }
}
