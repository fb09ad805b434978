/*
 * Holds what the storage walk learns about one APK file: the file name as found, its absolute path
 * and its size in bytes.
 */
package unnamed;

/**
 * An APK file found on storage.
 */
public class ApkJunk {

    public String name;
    public String path;
    public long size;

    /**
     * The name keeps its original case; only the walk's matching lowercases it.
     */
    public ApkJunk(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
