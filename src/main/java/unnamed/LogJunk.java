/*
 * Mutable holder with public fields, set once by the constructor.
 */
package unnamed;

/**
 * A log file found on storage.
 */
public class LogJunk {

    public String name;
    public String path;
    public long size;

    public LogJunk(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
