/*
 * Sorts BatteryAppEntry objects by their percent field, highest first; any other object type fails
 * its cast.
 */
package unnamed;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;

import java.util.Comparator;

public class BatteryEntryComparator implements Comparator {

    public BatteryEntryComparator(BatteryListActivity batteryListActivity) {
    }

    /**
     * Uses descending order: percent 80 against 50 returns -1, so the 80 entry sorts first, and
     * equal percents return 0.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        int i = ((BatteryAppEntry) obj).percent;
        int i2 = ((BatteryAppEntry) obj2).percent;
        if (i > i2) {
            return -1;
        } else if (i == i2) {
            return 0;
        } else {
            return 1;
        }
    }

}
