/*
 * Holds the caller's entries list itself, not a copy, and timestamp is the label text for the
 * group.
 */
package unnamed;

import java.util.List;

/**
 * Pictures that belong together, led by the first one's time.
 */
public class TimeGroup {

    public String timestamp;
    public List<TimestampEntry> entries;

    public TimeGroup(String timestamp, List<TimestampEntry> entries) {
        this.timestamp = timestamp;
        this.entries = entries;
    }
}
