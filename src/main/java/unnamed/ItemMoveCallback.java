/*
 * Receives notice when an item moves between positions or when a record index changes.
 */
package unnamed;

public interface ItemMoveCallback {


    void onItemMoved(int from, int to);
    void onItemChanged(int oldRecordIndex, int newRecordIndex);
}
