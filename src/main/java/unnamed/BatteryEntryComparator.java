package unnamed;

import com.lorlebex.antivirus.battery.activity.BatteryListActivity;

import java.util.Comparator;

public class BatteryEntryComparator implements Comparator {

    public BatteryEntryComparator(BatteryListActivity batteryListActivity) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        int i = ((BatteryAppEntry) obj).sortKey;
        int i2 = ((BatteryAppEntry) obj2).sortKey;
        if (i > i2) {
            return -1;
        } else if (i == i2) {
            return 0;
        } else {
            return 1;
        }
    }

}
