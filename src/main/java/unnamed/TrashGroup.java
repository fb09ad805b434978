/*
 * Adds only the checked flag to TimeGroup; it starts false, and the base constructor keeps
 * timestamp and entries.
 */
package unnamed;

import java.util.List;

/**
 * A group of look-alike pictures on the similar photos screen; checked while its extras are
 * picked.
 */
public class TrashGroup extends TimeGroup {

    public boolean checked;

    public TrashGroup(String timestamp, List<TimestampEntry> entries) {
        super(timestamp, entries);
    }
}
