/*
 * Comparator for SimpleOption items that puts unselected items before selected ones. As a side
 * effect, it marks an item selected when its label is in selectedKeys.
 */
package unnamed;

import com.lorlebex.antivirus.notification.activity.NotificationSettingsActivity;

import java.util.Comparator;
import java.util.Set;

public class SelectedFirstComparator implements Comparator {
    public final Set selectedKeys;

    public SelectedFirstComparator(NotificationSettingsActivity notificationSettingsActivity, Set selectedSet) {
        selectedKeys = selectedSet;
    }

    @Override
    public int compare(Object lhs, Object rhs) {

        SimpleOption item1 = (SimpleOption) lhs;
        SimpleOption item2 = (SimpleOption) rhs;

        // A null on either side returns 1, whichever side it is on.
        if (item1 == null || item2 == null)
            return 1;

        if (item1 == item2)
            return 0;

        try {
            // The flag is only ever set to true, never cleared, so items stay marked after
            // sorting. Example: item1 has label "a" and is unselected, and "b", item2's label, is
            // in selectedKeys. item2 is marked, -1 is returned, and item1 sorts first.
            if (selectedKeys.contains(item1.label)) {
                item1.selected = true;
            }

            if (selectedKeys.contains(item2.label)) {
                item2.selected = true;
            }

            if (item1.selected == item2.selected)
                return 0;

            if (item1.selected)
                return 1;

            return -1;
        } catch (Exception e) {
        }

        // Any exception, such as a NullPointerException from a null selectedKeys, makes the two
        // items compare as equal.
        return 0;
    }

}
