/*
 * Shared row flags: selectable starts true, hidden and draggable start false.
 */
package unnamed;

/**
 * Base of list rows: a key naming the row, and whether it is hidden, draggable or selectable.
 */
public abstract class AbstractItem implements ListEntry {

    public String key;
    public boolean hidden;
    public boolean draggable;
    public boolean selectable = true;
}
