/*
 * Plain record set by the constructor. selected starts false, so no picture is marked until a
 * caller sets it.
 */
package unnamed;

/**
 * One picture of a similar group: path, time (ms, as text) and size; selected marks it for
 * deletion.
 */
public class TimestampEntry {

    public String path;
    public String timestamp;
    public long size;
    public boolean selected;

    public TimestampEntry(String path, String timestamp, long size) {
        this.path = path;
        this.timestamp = timestamp;
        this.size = size;
    }
}
